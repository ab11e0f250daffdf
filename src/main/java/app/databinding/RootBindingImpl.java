/*
 * Concrete data binding for a layout whose only mapped view is its ConstraintLayout root, with no
 * expressions or variables. mapBindings fills a single slot with no id map. The constructor clears
 * that root's tag, registers itself under the dataBinding tag and requests a rebind. The flag
 * methods then only record and clear that pending rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class RootBindingImpl extends SingleRootBinding {

    public long dirtyFlags = -1L;

    public RootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private RootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] objs) {
        // SingleRootBinding takes the root before the binding component, the reverse of the other
        // bases here, so the arguments follow that order.
        super(
            root,
            bindingComponent);
        ((ConstraintLayout) objs[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
