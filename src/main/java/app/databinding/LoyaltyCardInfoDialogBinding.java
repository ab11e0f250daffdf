/*
 * Binds an inflated dialog layout, given its root, into a holder for a close icon and two text
 * views, tvSegment1 and tvSegment3. bind looks them up in that order and stops at the first one
 * missing. No inflate method is offered, so the layout is inflated elsewhere and its root passed
 * in.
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
 * Plain holder for the loyalty card info dialog: close icon and two text segments.
 */
public final class LoyaltyCardInfoDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvSegment1;

    @NonNull
    public final TextView tvSegment3;

    private LoyaltyCardInfoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvSegment1, @NonNull TextView tvSegment3) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvSegment1 = tvSegment1;
        this.tvSegment3 = tvSegment3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoyaltyCardInfoDialogBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.ivClose;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.tvSegment1;
            TextView tvSegment1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSegment1 != null) {
                id = R.id.tvSegment3;
                TextView tvSegment3 = ViewBindings.findChildViewById(rootView, id);
                if (tvSegment3 != null) {
                    // Built only after all three lookups return views; a root that is not a
                    // ConstraintLayout throws ClassCastException here.
                    return new LoyaltyCardInfoDialogBinding((ConstraintLayout) rootView, ivClose, tvSegment1, tvSegment3);
                }
            }
        }
        // With ivClose present but tvSegment1 absent, id is R.id.tvSegment1 and tvSegment3 is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
