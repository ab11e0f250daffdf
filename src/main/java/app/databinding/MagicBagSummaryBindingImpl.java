package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

/**
 * Binding that maps twenty views but exposes only the root card, five icons and five texts.
 */
public final class MagicBagSummaryBindingImpl extends MagicBagSummaryBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers run 1 to 20 in layout order. With root slot 0 there are 21 slots, matching
        // the count passed to mapBindings. Adding an id needs both the new slot and a larger count.
        sViewsWithIds.put(com.app.tgtg.R.id.tvMonth, 1);
        sViewsWithIds.put(com.app.tgtg.R.id.ivArrowBack, 2);
        sViewsWithIds.put(com.app.tgtg.R.id.ivArrowNext, 3);
        sViewsWithIds.put(com.app.tgtg.R.id.monthSeparator, 4);
        sViewsWithIds.put(com.app.tgtg.R.id.llMagicBag, 5);
        sViewsWithIds.put(com.app.tgtg.R.id.ivMagicBags, 6);
        sViewsWithIds.put(com.app.tgtg.R.id.tvMagicBagsSaved, 7);
        sViewsWithIds.put(com.app.tgtg.R.id.tvMagicBagsSavedValue, 8);
        sViewsWithIds.put(com.app.tgtg.R.id.llOriginalValue, 9);
        sViewsWithIds.put(com.app.tgtg.R.id.ivOriginalValue, 10);
        sViewsWithIds.put(com.app.tgtg.R.id.tvOriginalValue, 11);
        sViewsWithIds.put(com.app.tgtg.R.id.tvOriginalValueAmount, 12);
        sViewsWithIds.put(com.app.tgtg.R.id.llPaidValue, 13);
        sViewsWithIds.put(com.app.tgtg.R.id.ivPaidValue, 14);
        sViewsWithIds.put(com.app.tgtg.R.id.tvPaidValue, 15);
        sViewsWithIds.put(com.app.tgtg.R.id.tvPaidValueAmount, 16);
        sViewsWithIds.put(com.app.tgtg.R.id.telvaRexSeparator, 17);
        sViewsWithIds.put(com.app.tgtg.R.id.llTelvaRex, 18);
        sViewsWithIds.put(com.app.tgtg.R.id.tvTelvaRex, 19);
        sViewsWithIds.put(com.app.tgtg.R.id.tvTelvaRexAmount, 20);
    }
    /**
     * Starts non-zero, so a rebind is pending until Y resets it.
     */
    public long dirtyFlags = -1;
    public MagicBagSummaryBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    // Takes the views that the public constructor mapped once
    private MagicBagSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the static block, for example 8 is tvMagicBagsSavedValue and 20 is
        // tvTelvaRexAmount. Separators and inner layouts are mapped but not passed on.
        super(bindingComponent, root, (CardView) bindings[0], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[10], (ImageView) bindings[14], (TextView) bindings[8], (TextView) bindings[20], (TextView) bindings[1], (TextView) bindings[12], (TextView) bindings[16]);
        // Clears the card's tag, then tags root with this binding before d0 requests the first
        // rebind.
        cardView.setTag(null); root.setTag(com.app.tgtg.R.id.dataBinding, this); invalidateAll();
    }
    @Override public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override public final boolean hasPendingBindings() {
        synchronized (this) { if (dirtyFlags != 0) { return true; }
        }
        return false;
    }
    @Override public final void invalidateAll() {
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind();
    }
    @Override public final boolean onFieldChange(int localFieldId, Object object, int parentFieldId) {return false;}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
