/*
 * Concrete binding for the progress layout. mapBindings fills a 2-slot array with the root at 0
 * and the progress bar at 1, and neither is kept in a field. The constructor clears the root's
 * tag, stores this binding on the root view and schedules a first pass. With no variables, that
 * pass only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ProgressBindingImpl extends ProgressBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Every bit is set at creation, so work stays pending until executeBindings clears it under
     * this object's lock.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
    }

    @Override
    public final void invalidateAll() {
        synchronized ((Object)this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized ((Object)this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized ((Object)this) {
            this.mDirtyFlags = 0;
        }
    }
    public ProgressBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 2 is the root plus the single mapped id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    private ProgressBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view, Object[] objectArray) {
        super(dataBindingComponent, view);
        ProgressBar progressBar = (ProgressBar) objectArray[1];

        ((ConstraintLayout) objectArray[0]).setTag(null);
        // Stores this binding on its root so it can be looked up later. invalidateAll then
        // requests the first pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
