/*
 * Holds the careers sheet's body text, root layout and title for a data-binding subclass, passing
 * bindingComponent and root to ViewDataBinding, which tracks no observable fields here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the careers sheet's body, root layout and title.
 */
public abstract class CareersSheetBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView careersBody;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView careersTitle;

    /**
     * Unlike AboutBindingBase, this constructor takes bindingComponent first, before root.
     */
    protected CareersSheetBindingBase(Object bindingComponent, View root, TextView careersBody, ConstraintLayout rootLayout, TextView careersTitle) {
        super(bindingComponent, root, 0);
        this.careersBody = careersBody;
        this.rootLayout = rootLayout;
        this.careersTitle = careersTitle;
    }
}
