/*
 * Concrete search bar binding: one id maps to slot 1, slot 0 is the root, and only the root
 * reaches the base class. dirtyFlags tracks a pending rebind; executeBindings only clears it,
 * since the layout binds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.SearchAndFilterView;

public final class SearchBarBindingImpl extends SearchBarBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
     @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIdMap.put(com.app.tgtg.R.id.searchView, 1);
    }

    public SearchBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the searchView view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private SearchBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        SearchAndFilterView searchView = (SearchAndFilterView) bindings[1];
        // Clears the layout tag that data binding placed on the root.
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the dataBinding key.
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
            // Any nonzero value marks a pending rebind; requestRebind then schedules the pass that
            // calls executeBindings.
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
