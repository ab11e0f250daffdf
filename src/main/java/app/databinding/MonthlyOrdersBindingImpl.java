/*
 * Concrete binding for the monthly orders layout: three ids map to slots 1 to 3, the root fills
 * slot 0, and the constructor casts them into the base's fields. With no variables to apply,
 * executeBindings only clears dirtyFlags, which invalidateAll sets and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class MonthlyOrdersBindingImpl extends MonthlyOrdersBindingBase {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 marks the binding dirty before construction finishes; any nonzero value makes
     * hasPendingBindings return true.
     */
    public long dirtyFlags = -1L;
     @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIdMap.put(com.app.tgtg.R.id.tvMonth, 1);
        viewIdMap.put(com.app.tgtg.R.id.tvMagicBagsSaved, 2);
        viewIdMap.put(com.app.tgtg.R.id.rvMonthlyOrders, 3);
    }

    public MonthlyOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 is the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private MonthlyOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // The list, bags-saved text and month text are passed as slots 3, 2 and 1 to match the
        // base parameter order.
        // Removes the root's layout tag.
        rootLayout.setTag(null);
        // Registers this binding on the root under the dataBinding tag key.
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
            dirtyFlags = 0x1L;
        }
        // Runs after the lock is released; the pass it schedules finds dirtyFlags nonzero and
        // calls executeBindings.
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
