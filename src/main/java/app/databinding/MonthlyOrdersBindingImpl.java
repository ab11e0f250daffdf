package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the monthly orders section, which has three child views.
 */
public final class MonthlyOrdersBindingImpl extends MonthlyOrdersBindingBase {

    /**
     * Slots run month 1, bags saved 2, list 3; with the root that gives an array of 4.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Counts as pending until first executed.
     */
    public long dirtyFlags = -1L;
     @Override
    public final void Y() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIdMap.put(com.app.tgtg.R.ViewIds.tvMonth, 1);
        viewIdMap.put(com.app.tgtg.R.ViewIds.tvMagicBagsSaved, 2);
        viewIdMap.put(com.app.tgtg.R.ViewIds.rvMonthlyOrders, 3);
    }

    public MonthlyOrdersBindingImpl(androidx.databinding.c_2 bindingComponent, @NonNull View root) {
        final Object[] bindings = ViewDataBinding.f0(bindingComponent, root, 4, null, viewIdMap);
        // The list, bags-saved text and month text are passed as slots 3, 2 and 1 to match the
        // base parameter order.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // Removes the root's layout tag.
        rootLayout.setTag(null);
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
            // Marks a single rebind request.
            dirtyFlags = 0x1L;
        }
        i0();
    }
    @Override
    public final boolean g0(int localFieldId, int index, Object value) {
        // Always false, since there is nothing to observe.
        return false;
    }

}
