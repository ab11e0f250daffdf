/*
 * View binding for a store row: a card, a cover image with a gradient and a stock label, a
 * favourite icon, the store logo and name, the item name, a new badge, pickup times, a rating,
 * distance, and current and old prices. bind is the only way to build it. It resolves eighteen
 * child views by id in a fixed order, nesting each lookup inside the previous null check, and
 * builds the holder only when all eighteen are found. The first id that comes back null falls
 * through to the shared error path, which names that view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;

/**
 * Plain holder for a single-store row on the map list, built through bind.
 */
public final class SingleStoreBinding implements ViewBinding {
    /**
     * The view passed to bind, kept private and exposed through getRoot as the ViewBinding root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvStore;

    @NonNull
    public final ImageView ivStoreCoverImage;

    /**
     * Typed as plain View, so any view class under R.id.gradient is accepted; space and
     * distanceSeparator are handled the same way.
     */
    @NonNull
    public final View gradient;

    @NonNull
    public final LinearLayout stockLayout;

    @NonNull
    public final TextView tvStockText;

    @NonNull
    public final FavoriteIconView favIcon;

    @NonNull
    public final ImageView ivStoreLogo;

    @NonNull
    public final TextView storeName;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView tvNew;

    @NonNull
    public final TextView tvPickupTimes;

    @NonNull
    public final ImageView ratingIcon;

    @NonNull
    public final TextView itemRating;

    @NonNull
    public final View space;

    @NonNull
    public final View distanceSeparator;

    @NonNull
    public final TextView distance;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvOldPrice;

    /**
     * Private, so every instance comes from bind with all eighteen views present.
     */
    private SingleStoreBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvStore, @NonNull ImageView ivStoreCoverImage, @NonNull View gradient, @NonNull LinearLayout stockLayout, @NonNull TextView tvStockText, @NonNull FavoriteIconView favIcon, @NonNull ImageView ivStoreLogo, @NonNull TextView storeName, @NonNull TextView itemName, @NonNull TextView tvNew, @NonNull TextView tvPickupTimes, @NonNull ImageView ratingIcon, @NonNull TextView itemRating, @NonNull View space, @NonNull View distanceSeparator, @NonNull TextView distance, @NonNull TextView tvPrice, @NonNull TextView tvOldPrice) {
        this.rootView = rootView;
        this.cvStore = cvStore;
        this.ivStoreCoverImage = ivStoreCoverImage;
        this.gradient = gradient;
        this.stockLayout = stockLayout;
        this.tvStockText = tvStockText;
        this.favIcon = favIcon;
        this.ivStoreLogo = ivStoreLogo;
        this.storeName = storeName;
        this.itemName = itemName;
        this.tvNew = tvNew;
        this.tvPickupTimes = tvPickupTimes;
        this.ratingIcon = ratingIcon;
        this.itemRating = itemRating;
        this.space = space;
        this.distanceSeparator = distanceSeparator;
        this.distance = distance;
        this.tvPrice = tvPrice;
        this.tvOldPrice = tvOldPrice;
    }

    /**
     * Returns the same root that bind received, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Static factory over an already inflated row; it neither inflates nor attaches anything.
     */
    @NonNull
    public static SingleStoreBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        // Lookups run in this fixed order, and none after a missing one is attempted, so only the
        // first gap is reported even when several ids are absent.
        id = R.id.cvStore;
        // Each lookup starts from the row root and searches all of its descendants, so how deep a
        // view sits in the layout does not matter.
        CardView cvStore = ViewBindings.findChildViewById(rootView, id);
        if (cvStore != null) {
            id = R.id.ivStoreCoverImage;
            ImageView ivStoreCoverImage = ViewBindings.findChildViewById(rootView, id);
            if (ivStoreCoverImage != null) {
                id = R.id.gradient;
                // Unlike the typed lookups around it, this accepts any view carrying the id.
                View gradient = ViewBindings.findChildViewById(rootView, id);
                if (gradient != null) {
                    id = R.id.stockLayout;
                    LinearLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
                    if (stockLayout != null) {
                        id = R.id.tvStockText;
                        TextView tvStockText = ViewBindings.findChildViewById(rootView, id);
                        if (tvStockText != null) {
                            id = R.id.favIcon;
                            // The generic result is cast to the local's declared type, so a
                            // different view class under R.id.favIcon fails here with
                            // ClassCastException instead of the missing-view error.
                            FavoriteIconView favIcon = ViewBindings.findChildViewById(rootView, id);
                            if (favIcon != null) {
                                id = R.id.ivStoreLogo;
                                ImageView ivStoreLogo = ViewBindings.findChildViewById(rootView, id);
                                if (ivStoreLogo != null) {
                                    id = R.id.storeName;
                                    TextView storeName = ViewBindings.findChildViewById(rootView, id);
                                    if (storeName != null) {
                                        id = R.id.itemName;
                                        TextView itemName = ViewBindings.findChildViewById(rootView, id);
                                        if (itemName != null) {
                                            id = R.id.tvNew;
                                            TextView tvNew = ViewBindings.findChildViewById(rootView, id);
                                            if (tvNew != null) {
                                                id = R.id.tvPickupTimes;
                                                TextView tvPickupTimes = ViewBindings.findChildViewById(rootView, id);
                                                if (tvPickupTimes != null) {
                                                    id = R.id.ratingIcon;
                                                    ImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (ratingIcon != null) {
                                                        id = R.id.itemRating;
                                                        TextView itemRating = ViewBindings.findChildViewById(rootView, id);
                                                        if (itemRating != null) {
                                                            id = R.id.space;
                                                            // Like gradient, space and distanceSeparator are
                                                            // accepted as any View class.
                                                            View space = ViewBindings.findChildViewById(rootView, id);
                                                            if (space != null) {
                                                                id = R.id.distanceSeparator;
                                                                View distanceSeparator = ViewBindings.findChildViewById(rootView, id);
                                                                if (distanceSeparator != null) {
                                                                    id = R.id.distance;
                                                                    TextView distance = ViewBindings.findChildViewById(rootView, id);
                                                                    if (distance != null) {
                                                                        id = R.id.tvPrice;
                                                                        TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
                                                                        // Each check nests one level deeper, so the
                                                                        // constructor call sits inside all eighteen null
                                                                        // checks and can only run when every local is
                                                                        // non-null.
                                                                        if (tvPrice != null) {
                                                                            id = R.id.tvOldPrice;
                                                                            TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvOldPrice != null) {
                                                                                // The root is cast to ConstraintLayout only after
                                                                                // every child is found, so a root of another type
                                                                                // throws ClassCastException here rather than the
                                                                                // missing-view error.
                                                                                return new SingleStoreBinding((ConstraintLayout) rootView, cvStore, ivStoreCoverImage, gradient, stockLayout, tvStockText, favIcon, ivStoreLogo, storeName, itemName, tvNew, tvPickupTimes, ratingIcon, itemRating, space, distanceSeparator, distance, tvPrice, tvOldPrice);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first twelve views resolve but ratingIcon does not, id holds
        // R.id.ratingIcon, and getResourceName turns it into the full package:type/name string
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get an exception rather than a null binding, so any binding that is returned has
        // every field set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
