/*
 * Holds view references for a bottom navigation layout, built by bind from an inflated root. bind
 * looks up each required child by id in a fixed order and returns a binding only when every lookup
 * succeeds. The first missing view ends the chain, and its resource name goes into a
 * NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import androidx.viewbinding.ViewBindings;

public final class BottomNavBinding {

    @NonNull
    public final ImageView bottomNavShadow;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView totalLabel;

    @NonNull
    public final TextView totalNumber;

    /**
     * Stores the four views as given; presence is checked only in bind.
     */
    public BottomNavBinding(@NonNull ImageView bottomNavShadow,
                            @NonNull ImageView icon,
                            @NonNull TextView totalLabel,
                            @NonNull TextView totalNumber) {
        this.bottomNavShadow = bottomNavShadow;
        this.icon = icon;
        this.totalLabel = totalLabel;
        this.totalNumber = totalNumber;
    }

    @NonNull
    public static BottomNavBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being looked up, so after a failed lookup it names
        // the missing one.
        int id = R.id.bottomNavLayout;
        // The layout container must be found for bind to go on, though it is not passed to the
        // constructor.
        LinearLayout bottomNavLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomNavLayout != null) {
            id = R.id.bottomNavShadow;
            ImageView bottomNavShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bottomNavShadow != null) {
                // The cast happens once the shadow is found, so a root that is not a
                // ConstraintLayout throws ClassCastException here.
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                id = R.id.ivIcon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.tvTotal;
                    TextView totalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (totalLabel != null) {
                        id = R.id.tvTotalNumber;
                        TextView totalNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (totalNumber != null) {
                            return new BottomNavBinding(bottomNavShadow, icon, totalLabel, totalNumber);
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
