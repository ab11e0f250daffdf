package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.app.tgtg.customview.DiscoverLocationView;

/**
 * Binding for a single location view, which the base class does not keep.
 */
public final class DiscoverLocationBindingImpl extends DiscoverLocationBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 plus root slot 0 make the two slots passed to f0.
        sViewsWithIds.put(com.app.tgtg.R.ViewIds.locationView, 1);
    }
    /**
     * Non-zero, so b0 is true until Y runs.
     */
    public long dirtyFlags = -1;
    public DiscoverLocationBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, f0(bindingComponent, root, 2, null, sViewsWithIds));
    }
    // Takes the views that the public constructor mapped once
    private DiscoverLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A wrong view type in slot 1 fails the cast even though the value is unused.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (DiscoverLocationView) bindings[1]);
        // d0 runs last, once the fields are set.
        rootLayout.setTag(null); root.setTag(com.app.tgtg.R.ViewIds.dataBinding, this); d0();
    }
    @Override public final void Y() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override public final boolean b0() {
        synchronized (this) { if (dirtyFlags != 0) { return true; }
        }
        return false;
    }
    @Override public final void d0() {
        synchronized (this) { dirtyFlags = 1L; }
        i0();
    }
    /**
     * No observed fields, so no change is ever reported.
     */
    @Override public final boolean g0(int localFieldId, int parentFieldId, Object object) {return false;}

}
