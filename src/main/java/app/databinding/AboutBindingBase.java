/*
 * Holds the about screen's text view and inner layout for a data-binding subclass, handing the
 * root view and binding component up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the about screen's text and inner layout.
 */
public abstract class AboutBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView aboutTv;

    @NonNull
    public final ConstraintLayout aboutLayout;

    /**
     * Root comes first and bindingComponent last here, unlike CareersSheetBindingBase, which takes
     * bindingComponent first.
     */
    protected AboutBindingBase(View root, TextView aboutTv, ConstraintLayout aboutLayout, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.aboutTv = aboutTv;
        this.aboutLayout = aboutLayout;
    }
}
