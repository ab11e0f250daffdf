/*
 * Binds a layout with a RelativeLayout root and a title TextView that shows the string given to
 * setTitle. setTitle stores the title, sets bit 1 in dirtyFlags and asks for a rebind, while
 * invalidateAll sets bit 2. executeBindings later copies and clears the flags under the object
 * lock, then pushes the title into titleView if either bit was set. dirtyFlags is the only state
 * shared between callers and the bind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public final class BulletPointBindingImpl extends TitledBinding {

    public long dirtyFlags;
    /**
     * Puts the bullet-point view's id at slot 2 of the array that mapBindings fills; the
     * constructor reads slots 0 to 2 from that array.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(com.app.tgtg.R.id.tvBulletPoint, 2);
    }

    public BulletPointBindingImpl(androidx.databinding.DataBindingComponent c2Var, @NonNull View view) {
        // Three slots are requested, enough for the highest index used here, 2.
        this(c2Var, view, ViewDataBinding.mapBindings(c2Var, view, 3, null, VIEW_ID_MAP));
    }

    private BulletPointBindingImpl(androidx.databinding.DataBindingComponent c2Var, @NonNull View view, Object[] objArrF0) {
        super(c2Var, view, (RelativeLayout) objArrF0[0], (TextView) objArrF0[1]);
        RelativeLayout relativeLayout = (RelativeLayout) objArrF0[0];
        TextView bulletPoint = (TextView) objArrF0[2];
        // All bits are set until the first bind pass, so hasPendingBindings reports true from
        // construction on.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.titleView.setTag(null);
        view.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.title;
        // The mask 3 covers bit 1 from setTitle and bit 2 from invalidateAll; for example, after
        // invalidateAll j is 2, and 2 & 3 = 2, so the title is applied even if setTitle was never
        // called.
        if ((j & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // app.databinding.TitledBinding
    public final void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers of this binding are told that property 1 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
