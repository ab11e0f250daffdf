/*
 * Binds a panel layout by finding seven child views under a ConstraintLayout root: two buttons, a
 * title, an icon, a button row and two texts. bind walks them in a fixed order, nesting each
 * lookup inside the previous one's null check. It builds the binding only when all seven are
 * present; otherwise it throws a NullPointerException naming the first absent view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Binding for a panel with texts, an image and two buttons.
 */
public final class PanelBinding {
    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView primaryTextView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView secondaryTextView;

    @NonNull
    public final ImageView iconView;

    /**
     * Parameter order differs from field order: the buttons come first, then title, icon, root,
     * row and the two texts. Three parameters are TextViews, so swapped arguments still compile
     * and must be avoided by following this order.
     */
    public PanelBinding(
            @NonNull Button negativeButton,
            @NonNull Button positiveButton,
            @NonNull TextView titleView,
            @NonNull ImageView iconView,
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout buttonRow,
            @NonNull TextView primaryTextView,
            @NonNull TextView secondaryTextView) {
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.buttonRow = buttonRow;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }

    /**
     * Checks run in the order negativeButton, positiveButton, titleView, iconView, buttonRow,
     * primaryTextView, secondaryTextView. Example: with both buttons present but no titleView, id
     * is R.id.titleView when the chain stops, so the message names titleView.
     */
    @NonNull
    public static PanelBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.negativeButton;
        Button negativeButton = ViewBindings.findChildViewById(rootView, id);
        if (negativeButton != null) {
            id = R.id.positiveButton;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton != null) {
                id = R.id.titleView;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = R.id.iconView;
                    ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                    if (iconView != null) {
                        id = R.id.buttonRow;
                        LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
                        if (buttonRow != null) {
                            id = R.id.primaryTextView;
                            TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
                            if (primaryTextView != null) {
                                id = R.id.secondaryTextView;
                                TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
                                if (secondaryTextView != null) {
                                    // The root is cast only on success. A root that is not a
                                    // ConstraintLayout throws ClassCastException here, after all
                                    // seven lookups have passed.
                                    return new PanelBinding(negativeButton, positiveButton, titleView, iconView, (ConstraintLayout) rootView, buttonRow, primaryTextView, secondaryTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full name of the id, with package, type and entry, so the
        // message identifies the view without ambiguity.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
