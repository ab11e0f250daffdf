/*
 * Binds a layout that has only a ConstraintLayout root and no mapped child views. mapBindings is
 * called with one slot and no id table, the root's tag is cleared, the binding is stored on the
 * view, and dirtyFlags records a pending rebind that executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class SingleLayoutBinding extends SingleViewBinding {

    public long dirtyFlags;

    public SingleLayoutBinding(androidx.databinding.DataBindingComponent r, @NonNull View view) {
        // One slot holds just the root; the null table means no child ids are looked up.
        this(r, view, ViewDataBinding.mapBindings(r, view, 1, null, null));
    }

    private SingleLayoutBinding(androidx.databinding.DataBindingComponent r, View view, Object[] object) {
        // SingleViewBinding takes the view first and the component second, the reverse of
        // ViewDataBinding's order.
        super(view, r);
        this.dirtyFlags = -1;
        ((ConstraintLayout) object[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0x0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (this.dirtyFlags != 0x0);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        // Asks the runtime to schedule executeBindings after the flag is set.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
