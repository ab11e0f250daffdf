/*
 * Builds the view holder for the rating page layout. inflate creates the layout and passes its
 * root to bind, which finds four plain views and three included sub-layouts by id, in a fixed
 * order, and throws on the first one absent. The included header and extra parts go to their own
 * static bind methods and the footer goes to DataBindingUtil, so each nested holder is built as
 * soon as its container is found. The resulting holder only keeps references, and nothing is
 * recomputed after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for a rating page: title, close and start icons, the score row and its three included parts.
 */
public final class NpsRatingPageBaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout ratingRow;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final NpsRatingHeaderBinding headerBinding;

    @NonNull
    public final ItemFooterBinding footerBinding;

    @NonNull
    public final NpsRatingExtraBinding extraBinding;

    private NpsRatingPageBaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView titleText, @NonNull LinearLayout ratingRow, @NonNull ImageView startIcon, @NonNull NpsRatingHeaderBinding headerBinding, @NonNull ItemFooterBinding footerBinding, @NonNull NpsRatingExtraBinding extraBinding) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.titleText = titleText;
        this.ratingRow = ratingRow;
        this.startIcon = startIcon;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.extraBinding = extraBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NpsRatingPageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the parent only supplies layout params. If
        // attaching is asked for, the view is added in the next step instead.
        View root = inflater.inflate(R.layout.nps_rating_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NpsRatingPageBaseBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.ivClose;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.ratingRow;
                LinearLayout ratingRow = ViewBindings.findChildViewById(rootView, id);
                if (ratingRow != null) {
                    id = R.id.startIcon;
                    ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
                    if (startIcon != null) {
                        id = R.id.headerBinding;
                        View headerBindingView = ViewBindings.findChildViewById(rootView, id);
                        if (headerBindingView != null) {
                            // The header's own bind runs right here, before the footer and extra
                            // ids are ever looked up.
                            NpsRatingHeaderBinding headerBinding = NpsRatingHeaderBinding.bind(headerBindingView);
                            id = R.id.footerBinding;
                            View footerBindingView = ViewBindings.findChildViewById(rootView, id);
                            if (footerBindingView != null) {
                                // The footer goes through DataBindingUtil.bind, which picks the
                                // binding class from the view's layout tag, rather than through a
                                // bind method on ItemFooterBinding.
                                ItemFooterBinding footerBinding = DataBindingUtil.bind(footerBindingView);
                                id = R.id.extraBinding;
                                View extraBindingView = ViewBindings.findChildViewById(rootView, id);
                                if (extraBindingView != null) {
                                    NpsRatingExtraBinding extraBinding = NpsRatingExtraBinding.bind(extraBindingView);
                                    // The cast requires the page's root to be a ConstraintLayout.
                                    // It is reached only after all seven lookups and the three
                                    // nested binds succeeded.
                                    return new NpsRatingPageBaseBinding((ConstraintLayout) rootView, ivClose, titleText, ratingRow, startIcon, headerBinding, footerBinding, extraBinding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is whichever lookup failed. For example, if ratingRow is absent, the message names
        // ratingRow even though ivClose and titleText were found, and startIcon is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
