/*
 * Data binding for a small layout with one id'd text view: mapBindings fills two slots, and the
 * constructor clears the root's tag, registers itself on the root and marks itself dirty. With no
 * variables, a binding pass only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class MoreItemsBinding extends SimpleLayoutBinding {
    /** The data binding sparse integer. */
    public static final SparseIntArray dataBinding = new SparseIntArray();

    static {
        // Slot 1 is filled by mapBindings, but this constructor passes only the root to the
        // superclass.
        dataBinding.put(R.id.moreItemsTv, 1);
    }

    /**
     * Starts at -1, which is nonzero, so a new binding reports pending bindings until
     * executeBindings clears it.
     */
    public long dirtyFlags = -1;

    public MoreItemsBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 2 is the slot count: slot 0 is the root ConstraintLayout and slot 1 is the moreItemsTv
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, dataBinding));
    }

    private MoreItemsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    public final boolean onFieldChange(int localFieldId, Object component, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
