/*
 * Concrete binding for a favorite store card: a static table assigns 20 layout ids to slots 1 to
 * 20, mapBindings fills a 21-slot array from the inflated root, and the private constructor casts
 * the slots into the superclass's views. dirtyFlags records whether a rebind is pending; because
 * the layout has no variables, executeBindings only clears it. The constructor ends with
 * invalidateAll, so a first rebind is scheduled right after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.FavoriteIconView;

public final class FavoriteItemBindingImpl extends FavoriteItemBinding {

    /**
     * Slot 0 is absent from the table; it holds the root, which the constructor reads as a
     * ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Nonzero from the start, so hasPendingBindings returns true until the first executeBindings.
     */
    public long dirtyFlags = -1L;
     @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIdMap.put(com.app.tgtg.R.id.cvStore, 1);
        viewIdMap.put(com.app.tgtg.R.id.ivStoreCoverImage, 2);
        viewIdMap.put(com.app.tgtg.R.id.gradient, 3);
        viewIdMap.put(com.app.tgtg.R.id.ivStoreLogo, 4);
        viewIdMap.put(com.app.tgtg.R.id.stockLayout, 5);
        viewIdMap.put(com.app.tgtg.R.id.tvStockText, 6);
        viewIdMap.put(com.app.tgtg.R.id.tvNew, 7);
        viewIdMap.put(com.app.tgtg.R.id.favIcon, 8);
        viewIdMap.put(com.app.tgtg.R.id.storeName, 9);
        viewIdMap.put(com.app.tgtg.R.id.infoLayout, 10);
        viewIdMap.put(com.app.tgtg.R.id.itemName, 11);
        viewIdMap.put(com.app.tgtg.R.id.tvPickupTimes, 12);
        viewIdMap.put(com.app.tgtg.R.id.ratingIcon, 13);
        viewIdMap.put(com.app.tgtg.R.id.itemRating, 14);
        viewIdMap.put(com.app.tgtg.R.id.distanceSeparator, 15);
        viewIdMap.put(com.app.tgtg.R.id.space, 16);
        viewIdMap.put(com.app.tgtg.R.id.distance, 17);
        viewIdMap.put(com.app.tgtg.R.id.tvOldPrice, 18);
        viewIdMap.put(com.app.tgtg.R.id.tvPrice, 19);
        viewIdMap.put(com.app.tgtg.R.id.dynamicPricingImageView, 20);
    }

    public FavoriteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root plus the 20 mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }

    private FavoriteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass takes views in its own order, not slot order: slot 17 (distance) comes
        // first and slot 6 (tvStockText) last; a cast throws ClassCastException if a view in the
        // layout has another type.
        super(bindingComponent, root, (TextView) bindings[17], (View) bindings[15], (AppCompatImageView) bindings[20], (FavoriteIconView) bindings[8], (LinearLayout) bindings[10], (TextView) bindings[11], (TextView) bindings[14], (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[13], (View) bindings[16], (LinearLayout) bindings[5], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[18], (TextView) bindings[12], (TextView) bindings[19], (TextView) bindings[6]);
        // The card and info layout are cast here for their type; of the two, only the info
        // layout is passed to the superclass.
        CardView storeCard = (CardView) bindings[1];
        LinearLayout infoLayout = (LinearLayout) bindings[10];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding tag key, so it can be looked up
        // from the view.
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets a single bit and then asks for a rebind; executeBindings later resets the flags
            // to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int index) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
