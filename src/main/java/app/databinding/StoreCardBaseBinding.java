/*
 * Abstract data binding for a store card that exposes eleven views as final fields. They are the
 * card, the cover image, the gradient, the stock layout with its text, the item name, the delivery
 * icon and its two texts, and the current and old prices. A subclass resolves the views and passes
 * them in. This class only stores them and tells ViewDataBinding that it observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the store card.
 */
public abstract class StoreCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvStore;

    @NonNull
    public final ImageView deliveryIcon;

    @NonNull
    public final TextView deliveryInTv;

    @NonNull
    public final TextView freeDeliveryTv;

    /**
     * Typed as LinearLayout here, whereas SingleStoreBinding types its gradient as a plain View.
     */
    @NonNull
    public final LinearLayout gradient;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final ImageView ivStoreCoverImage;

    @NonNull
    public final LinearLayout stockLayout;

    @NonNull
    public final TextView tvOldPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvStockText;

    /**
     * The arguments after root follow the alphabetical order of the field names, and callers must
     * match that order. Several of them share the TextView type, so swapping two of those still
     * compiles and only shows up at runtime.
     */
    protected StoreCardBaseBinding(Object bindingComponent, View root, CardView cvStore, ImageView deliveryIcon, TextView deliveryInTv, TextView freeDeliveryTv, LinearLayout gradient, TextView itemName, ImageView ivStoreCoverImage, LinearLayout stockLayout, TextView tvOldPrice, TextView tvPrice, TextView tvStockText) {
        super(bindingComponent, root, 0);
        this.cvStore = cvStore;
        this.deliveryIcon = deliveryIcon;
        this.deliveryInTv = deliveryInTv;
        this.freeDeliveryTv = freeDeliveryTv;
        this.gradient = gradient;
        this.itemName = itemName;
        this.ivStoreCoverImage = ivStoreCoverImage;
        this.stockLayout = stockLayout;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
        this.tvStockText = tvStockText;
    }
}
