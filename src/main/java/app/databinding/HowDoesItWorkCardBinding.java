package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Holds the card's icon, title and root layout; subclasses supply the binding logic.
 */
public abstract class HowDoesItWorkCardBinding  extends ViewDataBinding {

    public static final int NO_ID = 0;

    /** The ImageView icon. */
    @NonNull
    public final ImageView closeBtn;
    
    /** The Root ConstraintLayout. */
    @NonNull
    public final ConstraintLayout contentLayout;
    
    /** The TextView title. */
    @NonNull
    public final TextView titleText;
    

    /**
     * Instantiates a new how does it work card binding.
     *
     * @param root1 the root
     * @param icon the icon
     * @param title the title
     * @param rootLayout the root layout
     * @param bindingComponent the binding component
     */
    public HowDoesItWorkCardBinding(final View root1, final ImageView icon, final TextView title, final ConstraintLayout rootLayout, final Object bindingComponent) {
        // The root and binding component go to the superclass; only the three child views are
        // stored here.
        super(bindingComponent, root1, NO_ID);
        this.closeBtn = icon;
        this.contentLayout = rootLayout;
        this.titleText = title;
    }

    @NonNull
    public static HowDoesItWorkCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.how_it_work, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
