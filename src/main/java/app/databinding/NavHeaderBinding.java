/*
 * Gives typed access to the navigation drawer header's views through bind only. bind looks up the
 * title, subtitle and badge under the given root in that order, and builds the holder when all
 * three exist or throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the navigation drawer header: title, subtitle and badge.
 */
public final class NavHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final TextView headerSubtitle;

    @NonNull
    public final ImageView headerBadge;

    private NavHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerTitle, @NonNull TextView headerSubtitle, @NonNull ImageView headerBadge) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.headerBadge = headerBadge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        // id is updated before each lookup, so after a null it still holds the id that failed, for
        // example R.id.headerSubtitle if only the subtitle is missing.
        id = R.id.headerTitle;
        TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
        if (headerTitle != null) {
            id = R.id.headerSubtitle;
            TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (headerSubtitle != null) {
                id = R.id.headerBadge;
                ImageView headerBadge = ViewBindings.findChildViewById(rootView, id);
                if (headerBadge != null) {
                    // The cast to ConstraintLayout comes after the lookups, so a root of the wrong
                    // type fails only when all three children are present.
                    return new NavHeaderBinding((ConstraintLayout) rootView, headerTitle, headerSubtitle, headerBadge);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
