/*
 * Binds the favorites screen layout, which includes one empty-state layout. INCLUDES tells
 * mapBindings that slot 1, the empty-state container, holds the included favorite_list_empty_state
 * layout at slot 2, and VIEW_ID_MAP puts the title, swipe-refresh layout, list and error view in
 * slots 3 to 6. This binding has no expressions of its own, so its work is passed on.
 * executeBindings clears its flags and runs the included binding, hasPendingBindings also asks the
 * included binding, and invalidateAll also invalidates it. The included binding is linked to this
 * one through setContainedBinding when the constructor runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.customview.GenericErrorView;

public final class FavoritesListBindingImpl extends FragmentFavoritesBinding {

    public long dirtyFlags;
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // Seven slots, one for each view index from 0 to 6; only index 1 gets an include entry.
        ViewDataBinding.IncludedLayouts d2Var = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES = d2Var;
        d2Var.layouts[1] = new String[]{"favorite_list_empty_state"};
        // Slot 2 receives the included layout's binding, which the constructor passes on as
        // emptyState.
        d2Var.indexes[1] = new int[]{2};
        d2Var.layoutIds[1] = new int[]{com.app.tgtg.R.layout.favorite_list_empty_state};
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(com.app.tgtg.R.id.tvTitle, 3);
        sparseIntArray.put(com.app.tgtg.R.id.swipeRefreshLayout, 4);
        sparseIntArray.put(com.app.tgtg.R.id.favorites_rv, 5);
        sparseIntArray.put(com.app.tgtg.R.id.errorView, 6);
    }

    public FavoritesListBindingImpl(androidx.databinding.DataBindingComponent c2Var, @NonNull View view) {
        this(c2Var, view, ViewDataBinding.mapBindings(c2Var, view, 7, INCLUDES, VIEW_ID_MAP));
    }

    private FavoritesListBindingImpl(androidx.databinding.DataBindingComponent c2Var, @NonNull View view, Object[] objArrF0) {
        super(c2Var, view, (EmptyCardBindingBase) objArrF0[2], (GenericErrorView) objArrF0[6], (LinearLayout) objArrF0[0], (RecyclerView) objArrF0[5], (SwipeRefreshLayout) objArrF0[4], (FrameLayout) objArrF0[1], (TextView) objArrF0[3]);
        // All bits are set until the first bind pass.
        this.dirtyFlags = -1L;
        ViewDataBinding name = this.emptyState;
        // setContainedBinding is called only when the included binding exists.
        if (name != null) {
            setContainedBinding(name);
        }
        this.rootLayout.setTag(null);
        this.emptyStateContainer.setTag(null);
        view.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // No expressions of this layout need applying, so the pass consists of running the
        // included binding's pending bindings.
        executeBindingsOn(this.emptyState);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work may sit in the included binding alone, so it is asked whenever this
        // binding's own flags are clear.
        return this.emptyState.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is rebind-all; bit 1 is kept for changes in the included binding, reported
            // through onFieldChange.
            this.dirtyFlags = 2L;
        }
        // Invalidating the included binding as well makes the next pass rebind it fully.
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field id 0 is handled; any other id reports no change.
        if (i != 0) {
            return false;
        }
        boolean z = false;
        EmptyCardBindingBase includedBinding = (EmptyCardBindingBase) obj;
        // Within that field, only property id 0 sets bit 1 and returns true, which signals that a
        // rebind is needed; any other property id returns false.
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            z = true;
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
