package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a bullet point row: title is bit 1 and "rebind all" is bit 2.
 */
public final class BulletPointBindingImpl extends TitledBinding {

    public long dirtyFlags;
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // Only the bullet text is mapped by ID; slots 0 and 1 come from binding tags in the
        // layout.
        VIEW_ID_MAP.put(com.app.tgtg.R.ViewIds.tvBulletPoint, 2);
    }

    public BulletPointBindingImpl(androidx.databinding.c_2 c2Var, @NonNull View view) {
        Object[] objArrF0 = ViewDataBinding.f0(c2Var, view, 3, null, VIEW_ID_MAP);
        RelativeLayout relativeLayout = (RelativeLayout) objArrF0[0];
        // Looked up so the slot is filled but never stored; only container and titleView reach the
        // base class.
        TextView bulletPoint = (TextView) objArrF0[2];
        super(c2Var, view, relativeLayout, (TextView) objArrF0[1]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.titleView.setTag(null);
        view.setTag(com.app.tgtg.R.ViewIds.dataBinding, this);
        d0();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void Y() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.title;
        // Mask 3 covers both the title bit and the rebind-all bit, so a full rebind also pushes
        // the title.
        if ((j & 3) != 0) {
            s3.TextViewBindings.setText(this.titleView, str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean b0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void d0() {
        synchronized (this) {
            // Sets only the rebind-all bit, so the first Y call writes the title.
            this.dirtyFlags = 2L;
        }
        i0();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean g0(int i, int i2, Object obj) {
        return false;
    }

    @Override // app.databinding.TitledBinding
    public final void setTitle(String str) {
        // The field is written before the flag is set, so a Y call seeing bit 1 reads the new
        // value.
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers of variable 1 before scheduling the rebind.
        z(1);
        i0();
    }
}
