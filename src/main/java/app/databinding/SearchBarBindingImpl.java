package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.SearchAndFilterView;

/**
 * Search bar binding; it stores only the root view.
 */
public final class SearchBarBindingImpl extends SearchBarBindingBase {

    /**
     * The search view takes slot 1 and the root slot 0, so the array size is 2.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Pending until the first execution.
     */
    public long dirtyFlags = -1L;
     @Override
    public final void Y() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIdMap.put(com.app.tgtg.R.ViewIds.searchView, 1);
    }

    public SearchBarBindingImpl(androidx.databinding.c_2 bindingComponent, @NonNull View root) {
        final Object[] bindings = ViewDataBinding.f0(bindingComponent, root, 2, null, viewIdMap);
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        // Cast only to check the type; this field is not kept.
        SearchAndFilterView searchView = (SearchAndFilterView) bindings[1];
        super(bindingComponent, root, rootView);
        // Clears the root's layout tag after binding.
        this.rootLayout.setTag(null);
        root.setTag(com.app.tgtg.R.ViewIds.dataBinding, this);
        d0();
    }

    @Override
    public final boolean b0() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void d0() {
        synchronized (this) {
            // Flags one rebind before i0 schedules it.
            dirtyFlags = 0x1L;
        }
        i0();
    }
    @Override
    public final boolean g0(int localFieldId, int index, Object value) {
        // Always false, because no fields are observed.
        return false;
    }

}
