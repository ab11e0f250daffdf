package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a banner layout with a title, texts and store logos.
 */
public final class StoreBannerBinding extends ProductBaseBinding {
    /**
     * Maps layout view ids to slots in the bindings array; slot 0 is the root, which f0 fills
     * without an entry here.
     */
    public static final SparseIntArray sIdsToViewIds = new SparseIntArray();

    /**
     * Starts all-ones so the binding counts as dirty before the first d0 call resets it.
     */
    public long dirtyFlags = -1L;

    static {
        sIdsToViewIds.put(com.app.tgtg.R.ViewIds.ivStoreLogo2, 1);
        sIdsToViewIds.put(com.app.tgtg.R.ViewIds.ivStoreLogo, 2);
        sIdsToViewIds.put(com.app.tgtg.R.ViewIds.tvBannerTitle, 3);
        sIdsToViewIds.put(com.app.tgtg.R.ViewIds.tvBannerSubtext, 4);
        sIdsToViewIds.put(com.app.tgtg.R.ViewIds.voucherTitle, 5);
        sIdsToViewIds.put(com.app.tgtg.R.ViewIds.ivBannerNext, 6);
    }

    public StoreBannerBinding(androidx.databinding.c_2 bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids mapped above; raising an index in the map needs a
        // larger count.
        this(bindingComponent, root, ViewDataBinding.f0(bindingComponent, root, 7, null, sIdsToViewIds));
    }

    private StoreBannerBinding(androidx.databinding.c_2 bindingComponent, @NonNull View root, Object[] bindings) {
        // The order follows the parent constructor, not the slot numbers: slot 2 comes before slot
        // 1.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[2],
                (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
        ImageView bannerNextView = (ImageView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets the binding be found again from the view.
        root.setTag(com.app.tgtg.R.ViewIds.dataBinding, this);
        d0();
    }

    @Override
    public final void Y() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean b0() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void d0() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        i0();
    }

    @Override
    public final boolean g0(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
