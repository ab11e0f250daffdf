/*
 * Concrete data binding for a banner with two store logos, a title, a subtext and a voucher title,
 * all passed to ProductBaseBinding. The constructor maps seven slots, hands six of them up, tags
 * the root with itself and invalidates. Since no variables exist, executeBindings only clears the
 * dirty flag and never writes to a view.
 */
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
     * Maps layout view ids to slots in the bindings array; slot 0 is the root, which mapBindings fills
     * without an entry here.
     */
    public static final SparseIntArray sIdsToViewIds = new SparseIntArray();

    /**
     * Set to -1 at creation and overwritten with 1 by the constructor's invalidateAll; it becomes
     * 0 once executeBindings has run.
     */
    public long dirtyFlags = -1L;

    static {
        sIdsToViewIds.put(com.app.tgtg.R.id.ivStoreLogo2, 1);
        sIdsToViewIds.put(com.app.tgtg.R.id.ivStoreLogo, 2);
        sIdsToViewIds.put(com.app.tgtg.R.id.tvBannerTitle, 3);
        sIdsToViewIds.put(com.app.tgtg.R.id.tvBannerSubtext, 4);
        sIdsToViewIds.put(com.app.tgtg.R.id.voucherTitle, 5);
        sIdsToViewIds.put(com.app.tgtg.R.id.ivBannerNext, 6);
    }

    public StoreBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids put into sIdsToViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sIdsToViewIds));
    }

    private StoreBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Argument order to the parent: root, ivStoreLogo (slot 2), ivStoreLogo2 (slot 1),
        // tvBannerSubtext (slot 4), tvBannerTitle (slot 3), voucherTitle (slot 5). Slot 6,
        // ivBannerNext, is only cast below.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[2],
                (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);
        ImageView bannerNextView = (ImageView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, because this binding registers no observables.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
