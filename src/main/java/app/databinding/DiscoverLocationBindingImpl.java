/*
 * Concrete binding for discover_location: the public constructor maps the root into slot 0 and the
 * locationView id into slot 1, passes both to DiscoverLocationBinding, tags the root with this
 * binding and schedules a rebind. There are no variables or observed fields, so executeBindings
 * only resets the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.app.tgtg.customview.DiscoverLocationView;

public final class DiscoverLocationBindingImpl extends DiscoverLocationBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 plus root slot 0 make the two slots passed to mapBindings.
        sViewsWithIds.put(com.app.tgtg.R.id.locationView, 1);
    }
    /**
     * Set to -1, so every bit is dirty until the constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;
    public DiscoverLocationBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    // Takes the views that the public constructor mapped once
    private DiscoverLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so rootLayout and root are the same view.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (DiscoverLocationView) bindings[1]);
        rootLayout.setTag(null); root.setTag(com.app.tgtg.R.id.dataBinding, this); invalidateAll();
    }
    @Override public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    /**
     * True from construction until the first executeBindings sets the flag to 0.
     */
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
