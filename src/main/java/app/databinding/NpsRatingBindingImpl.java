/*
 * Data binding for a layout with a FrameLayout root and one NpsRatingView. The binding has no
 * variables or expressions, so executeBindings only clears dirtyFlags. The flag still lets
 * hasPendingBindings report true between invalidateAll and the next pass. setVariable rejects
 * every id, and onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

public final class NpsRatingBindingImpl extends NpsRatingBinding {

    public long dirtyFlags;
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(com.app.tgtg.R.id.npsRatingView, 1);
    }

    public NpsRatingBindingImpl(androidx.databinding.DataBindingComponent c2Var, @NonNull View view) {
        // Two slots: slot 0 for the root and slot 1 for the rating view placed by VIEW_ID_MAP.
        this(c2Var, view, ViewDataBinding.mapBindings(c2Var, view, 2, null, VIEW_ID_MAP));
    }

    private NpsRatingBindingImpl(androidx.databinding.DataBindingComponent c2Var, @NonNull View view, Object[] objArrF0) {
        // The rating view from slot 1 goes to the base class; the root in slot 0 only has its tag
        // cleared.
        super(c2Var, view, (NpsRatingView) objArrF0[1]);
        this.dirtyFlags = -1L;
        ((FrameLayout) objArrF0[0]).setTag(null);
        view.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; its sole effect is to keep hasPendingBindings true until
            // executeBindings runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
