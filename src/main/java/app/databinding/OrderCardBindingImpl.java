/*
 * Concrete binding for order_card with no variables or expressions. mapBindings fills an 18-slot
 * array, with the root at slot 0 and seventeen id-mapped views at slots 1 to 17. Sixteen of those
 * slots, including the root, go to the superclass fields in its parameter order. The constructor
 * then clears the root's tag, stores this binding on the root and schedules a first pass. That
 * pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class OrderCardBindingImpl extends OrderCardBinding {
    /**
     * Seventeen ids map to slots 1 to 17, and with the root at 0 this gives the size 18 passed to
     * mapBindings. Adding an id means raising that size too.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 keeps hasPendingBindings true from construction until the first pass. Each access shown
     * is synchronized on this object.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvOrder, 1);
        sViewsWithIds.put(R.id.storeImageLayout, 2);
        sViewsWithIds.put(R.id.ivStoreLogo, 3);
        sViewsWithIds.put(R.id.orderStatus, 4);
        sViewsWithIds.put(R.id.storeName, 5);
        sViewsWithIds.put(R.id.collectionNotConfirmed, 6);
        sViewsWithIds.put(R.id.notCollected, 7);
        sViewsWithIds.put(R.id.collectionTime, 8);
        sViewsWithIds.put(R.id.purchaseDate, 9);
        sViewsWithIds.put(R.id.overallRating, 10);
        sViewsWithIds.put(R.id.starOne, 11);
        sViewsWithIds.put(R.id.starTwo, 12);
        sViewsWithIds.put(R.id.starThree, 13);
        sViewsWithIds.put(R.id.starFour, 14);
        sViewsWithIds.put(R.id.starFive, 15);
        sViewsWithIds.put(R.id.btnArrow, 16);
        sViewsWithIds.put(R.id.tvPendingCollection, 17);
    }

    @Override
    public final void invalidateAll() {
        synchronized ((Object)this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized ((Object)this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        // No observed fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized ((Object)this) {
            // No expressions exist, so the pass only resets the flag.
            this.mDirtyFlags = 0;
        }
    }
    public OrderCardBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, null, sViewsWithIds));
    }

    private OrderCardBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view, Object[] objects) {
        // Slot to field: 6 collectionNotConfirmed, 8 collectionTime, 1 cvOrder, 3 ivStoreLogo, 7
        // notCollected, 4 orderStatus, 10 overallRating, 9 purchaseDate, 5 storeName and 17
        // tvPendingCollection. A slot whose view has another class makes its cast throw
        // ClassCastException.
        super(dataBindingComponent, view, (TextView) objects[6], (TextView) objects[8], (CardView) objects[1], (ImageView) objects[3], (TextView) objects[7], (ImageView) objects[4], (LinearLayout) objects[10], (RelativeLayout) objects[0], (TextView) objects[9], (ImageView) objects[15], (ImageView) objects[14], (ImageView) objects[11], (ImageView) objects[13], (ImageView) objects[12], (TextView) objects[5], (TextView) objects[17]);
        ImageView btnArrow = (ImageView) objects[16];
        RelativeLayout storeImageLayout = (RelativeLayout) objects[2];

        // Star slots 11 to 15 are passed as 15, 14, 11, 13, 12 to match the superclass order of
        // five, four, one, three, two.
        // rootLayout was set from slot 0 by the superclass, so its tag is cleared through the
        // field.
        rootLayout.setTag(null);
        // Makes the binding retrievable from its root view. invalidateAll then schedules the first
        // pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
