package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the card's animation view, action button and root layout; subclasses supply the binding
 * logic.
 */
public abstract class EmptyCardBindingBase  extends ViewDataBinding {
    /** The animation view. */
    @NonNull
    public final LottieAnimationView animationView;
    
    /** The action button. */
    @NonNull
    public final Button actionButton;
    
    /** The root layout. */
    @NonNull
    public final ConstraintLayout rootLayout;
    
    /**
     * Instantiates a new empty card binding base.
     *
     * @param root the binding component
     * @param view the root view
     * @param animationView the animation view
     * @param rootLayout the root layout
     * @param actionButton the action button
     */
    public EmptyCardBindingBase(final Object root, final View view, final LottieAnimationView animationView, final ConstraintLayout rootLayout, final Button actionButton) {
        // Receives 0 first, like NO_ID in HowDoesItWorkCardBinding. The binding component is this
        // constructor's first parameter but the superclass's last argument.
        super(root, view, 0);
        this.animationView = animationView;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }
}
