/*
 * Abstract data-binding base for a card layout that holds the card, icon, title, description,
 * action row, action, badge, badge row, label, value and footer views as final fields. A subclass
 * maps the inflated views and passes them into the constructor, which only stores each one, while
 * ViewDataBinding keeps the root view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    /**
     * Zero, matching the 0 handed to ViewDataBinding, because this binding observes no local
     * fields.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Views arrive by position, and five of them are TextViews, so a subclass that passes two of
     * them out of order compiles but binds the wrong views.
     */
    public ContentBinding(Object bindingComponent, View root, androidx.cardview.widget.CardView cardView,
        android.widget.ImageView iconView, android.widget.TextView titleView, android.widget.TextView descriptionView,
        android.widget.LinearLayout actionsLayout, android.widget.TextView actionView, android.widget.ImageView badgeView,
        android.widget.LinearLayout badgeLayout, android.widget.TextView labelView, android.widget.TextView valueView,
        android.widget.TextView footerView) {
            super(bindingComponent, root, 0);
            this.cardView = cardView;
            this.iconView = iconView;
            this.titleView = titleView;
            this.descriptionView = descriptionView;
            this.actionsLayout = actionsLayout;
            this.actionView = actionView;
            this.badgeView = badgeView;
            this.badgeLayout = badgeLayout;
            this.labelView = labelView;
            this.valueView = valueView;
            this.footerView = footerView;
    }

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final android.widget.ImageView iconView;

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public final android.widget.TextView descriptionView;

    @NonNull
    public final android.widget.LinearLayout actionsLayout;

    @NonNull
    public final android.widget.TextView actionView;

    @NonNull
    public final android.widget.ImageView badgeView;

    @NonNull
    public final android.widget.LinearLayout badgeLayout;

    @NonNull
    public final android.widget.TextView labelView;

    @NonNull
    public final android.widget.TextView valueView;

    @NonNull
    public final android.widget.TextView footerView;

}
