package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binding for a progress layout. The progress bar in slot 1 is fetched but not kept.
 */
public final class ProgressBindingImpl extends ProgressBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so every bit reads as dirty before the first update.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
    }

    @Override
    public final void d0() {
        synchronized ((Object)this) {
            this.mDirtyFlags = 1;
        }
        i0();
    }

    @Override
    public final boolean b0() {
        synchronized ((Object)this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean g0(int n, int n2, Object object) {
        return false;
    }

    @Override
    public final void Y() {
        synchronized ((Object)this) {
            this.mDirtyFlags = 0;
        }
    }
    public ProgressBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Size 2 holds root slot 0 and the progress bar at slot 1.
        Object[] objectArray = ViewDataBinding.f0(dataBindingComponent, view, 2, null, sViewsWithIds);
        ProgressBar progressBar = (ProgressBar) objectArray[1];

        super(dataBindingComponent, view);
        ((ConstraintLayout) objectArray[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        d0();
    }

}
