package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binding for a layout with only a root ConstraintLayout.
 */
public final class RootBindingImpl extends SingleRootBinding {

    public long dirtyFlags = -1L;

    public RootBindingImpl(androidx.databinding.c_2 bindingComponent, @NonNull View root) {
        // One slot for the root; no id map is needed because no child is bound.
        final Object[] objs = ViewDataBinding.f0(bindingComponent, root, 1, null, null);
        super(
            root,
            bindingComponent);
        ((ConstraintLayout) objs[0]).setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        d0();
    }

    @Override
    public final void d0() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        i0();
    }

    @Override
    public final boolean b0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void Y() {
        // Nothing to bind, so executing bindings only clears the flags.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean g0(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
