/*
 * Declares a data-binding base that keeps only the distance chooser's root ConstraintLayout, for a
 * subclass to construct.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the distance chooser's root layout.
 */
public abstract class DistanceChooserBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Takes root before bindingComponent but passes them to ViewDataBinding in the reverse order.
     */
    protected DistanceChooserBindingBase(View root, ConstraintLayout rootLayout, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
