package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binding whose only view is the root, so no id map is passed.
 */
public final class SingleLayoutBinding extends SingleViewBinding {

    public long dirtyFlags;

    public SingleLayoutBinding(androidx.databinding.c_2 r, @NonNull View view) {
        // A single slot holds the root view.
        this(r, view, ViewDataBinding.f0(r, view, 1, null, null));
    }

    private SingleLayoutBinding(androidx.databinding.c_2 r, View view, Object[] object) {
        // The arguments are reversed compared with the base's super call.
        super(view, r);
        // Starts fully dirty until the first bind.
        this.dirtyFlags = -1;
        ((ConstraintLayout) object[0]).setTag((Object) null);
        view.setTag(R.ViewIds.dataBinding, this);
        d0();
    }

    @Override
    public final void Y() {
        synchronized (this) {
            this.dirtyFlags = 0x0;
        }
    }

    @Override
    public final boolean b0() {
        synchronized (this) {
            return (this.dirtyFlags != 0x0);
        }
    }

    @Override
    public final void d0() {
        synchronized (this) {
            // Sets the one dirty bit and schedules a rebind.
            this.dirtyFlags = 0x1;
        }
        i0();
    }

    @Override
    public final boolean g0(int n, int n2, Object object) {
        // No observable fields, so changes never rebind.
        return false;
    }
}
