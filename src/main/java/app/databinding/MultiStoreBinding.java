/*
 * Gives typed access to a store card in the map list: the card, cover image, logo, name and
 * distance text. bind finds the five views under a given root in a fixed order and builds the
 * holder, or throws a NullPointerException naming the first missing id. The holder is only built
 * through bind, since the constructor is private.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for a multi-store row on the map list, built through bind.
 */
public final class MultiStoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvStore;

    @NonNull
    public final ImageView ivStoreCoverImage;

    @NonNull
    public final ImageView ivStoreLogo;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final TextView distance;

    private MultiStoreBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvStore, @NonNull ImageView ivStoreCoverImage, @NonNull ImageView ivStoreLogo, @NonNull TextView tvStoreName, @NonNull TextView distance) {
        this.rootView = rootView;
        this.cvStore = cvStore;
        this.ivStoreCoverImage = ivStoreCoverImage;
        this.ivStoreLogo = ivStoreLogo;
        this.tvStoreName = tvStoreName;
        this.distance = distance;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind, cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static MultiStoreBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        // Lookup order is card, cover image, logo, name, distance; when two views are missing, the
        // message names the earlier one, for example the cover image before the logo.
        id = R.id.cvStore;
        CardView cvStore = ViewBindings.findChildViewById(rootView, id);
        if (cvStore != null) {
            id = R.id.ivStoreCoverImage;
            ImageView ivStoreCoverImage = ViewBindings.findChildViewById(rootView, id);
            if (ivStoreCoverImage != null) {
                id = R.id.ivStoreLogo;
                ImageView ivStoreLogo = ViewBindings.findChildViewById(rootView, id);
                if (ivStoreLogo != null) {
                    id = R.id.tvStoreName;
                    TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
                    if (tvStoreName != null) {
                        id = R.id.distance;
                        TextView distance = ViewBindings.findChildViewById(rootView, id);
                        if (distance != null) {
                            // The root is cast to ConstraintLayout only here, after all five views
                            // are found, so a wrong root type that also lacks a child reports the
                            // missing child.
                            return new MultiStoreBinding((ConstraintLayout) rootView, cvStore, ivStoreCoverImage, ivStoreLogo, tvStoreName, distance);
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified entry name of the id left by the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
