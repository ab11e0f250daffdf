/*
 * Groups twelve views of the item info module into one immutable holder. It neither implements
 * ViewBinding nor looks anything up, so whoever constructs it must find each view first and pass
 * it in.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain holder for the item info module; ItemInfoModuleView builds it after looking up each view.
 */
public final class ItemInfoModuleBinding {
    @NonNull
    public final TextView collectText;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView itemRating;

    @NonNull
    public final TextView itemRatingCount;

    @NonNull
    public final LinearLayout llRating;

    @NonNull
    public final TextView pickupDay;

    @NonNull
    public final TextView pickupTime;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final LinearLayout timeInfoLayout;

    @NonNull
    public final TextView tvNoRating;

    @NonNull
    public final TextView tvOldPrice;

    @NonNull
    public final TextView tvPrice;

    public ItemInfoModuleBinding(@NonNull TextView collectText, @NonNull TextView itemName, @NonNull TextView itemRating, @NonNull TextView itemRatingCount, @NonNull LinearLayout llRating, @NonNull TextView pickupDay, @NonNull TextView pickupTime, @NonNull LinearLayout priceLayout, @NonNull LinearLayout timeInfoLayout, @NonNull TextView tvNoRating, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice) {
        this.collectText = collectText;
        this.itemName = itemName;
        this.itemRating = itemRating;
        this.itemRatingCount = itemRatingCount;
        this.llRating = llRating;
        this.pickupDay = pickupDay;
        this.pickupTime = pickupTime;
        this.priceLayout = priceLayout;
        this.timeInfoLayout = timeInfoLayout;
        this.tvNoRating = tvNoRating;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
    }
}
