/*
 * Data binding for a header with a title and a subtitle under a root ConstraintLayout. It fills
 * the base class's view fields from the array mapBindings returns. Having no variables, it only
 * tracks a dirty flag that is set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binding for the simple header layout: title and subtitle in a root ConstraintLayout; it has no
 * variables.
 */
public final class SimpleHeaderBindingImpl extends SimpleHeaderBindingBase {
    /**
     * Maps each child id to its slot in the bindings array. Slot 0 is the root, which is why
     * mapBindings is asked for 3 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
    }

    public SimpleHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SimpleHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the root layout, and slots 1 and 2 are the two text views filled
        // from sViewsWithIds, in the order the base constructor takes them.
        super(bindingComponent, root, (TextView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
