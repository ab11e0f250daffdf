/*
 * Binds a payment option card whose only required child is an icon, under a ConstraintLayout root.
 * It has no inflate, so the caller supplies the inflated view. bind either returns a holder or
 * throws naming R.id.iconView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for a payment option card's icon.
 */
public final class ItemCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.iconView;
        // Found among the root's descendants only. A root that is not a ViewGroup yields null here
        // and leads to the exception below.
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemCardBinding((ConstraintLayout) rootView, iconView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
