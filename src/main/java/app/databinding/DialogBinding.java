/*
 * Declares a data-binding base for a dialog layout with an action button, an icon, a title, a
 * message, two further texts and a ConstraintLayout. It only stores the views passed to its
 * constructor and has no inflate or bind method of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
    public static final int layoutId;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView primaryTextView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView secondaryTextView;

    @NonNull
    public final TextView titleView;

    static {
        layoutId = 0;
    }

    public DialogBinding(Object bindingComponent, View root, Button actionButton,
            TextView titleView, ImageView iconView, TextView messageView, TextView primaryTextView,
            TextView secondaryTextView, ConstraintLayout rootLayout) {
        // Zero local fields: this binding registers no observable objects with the base class, so
        // nothing here reacts to data changes by itself.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.messageView = messageView;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.rootLayout = rootLayout;
    }
}
