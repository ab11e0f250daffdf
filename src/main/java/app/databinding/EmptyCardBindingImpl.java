/*
 * Concrete data binding for an empty-card layout: mapBindings fills a seven-slot array from the
 * root and six id-mapped views, and the private constructor passes the animation in slot 5, the
 * root in slot 0 and the button in slot 6 to EmptyCardBindingBase. With no variables or observed
 * fields, a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public final class EmptyCardBindingImpl extends EmptyCardBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 6 for the mapped ids, plus slot 0 for the root, make the seven slots passed
        // to mapBindings.
        sViewsWithIds.put(com.app.tgtg.R.id.gLeft, 1);
        sViewsWithIds.put(com.app.tgtg.R.id.gRight, 2);
        sViewsWithIds.put(com.app.tgtg.R.id.header, 3);
        sViewsWithIds.put(com.app.tgtg.R.id.description, 4);
        sViewsWithIds.put(com.app.tgtg.R.id.emptyCardAnimation, 5);
        sViewsWithIds.put(com.app.tgtg.R.id.gotoDiscoverBtn, 6);
    }
    /**
     * Set to 1 by invalidateAll during construction and back to 0 by each executeBindings.
     */
    public long dirtyFlags = -1;
    public EmptyCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    // Takes the views that the public constructor mapped once
    private EmptyCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4, the two guides, the header and the description, are mapped but not passed
        // on.
        super(bindingComponent, root, (LottieAnimationView) bindings[5], (ConstraintLayout) bindings[0], (Button) bindings[6]);
        // invalidateAll runs last, after the root is tagged, so the first rebind request sees a
        // fully built binding.
        rootLayout.setTag(null); root.setTag(com.app.tgtg.R.id.dataBinding, this); invalidateAll();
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
