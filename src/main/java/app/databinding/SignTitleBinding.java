package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with a sign, a title and a description.
 */
public final class SignTitleBinding extends EmptyBindingBase {
    /**
     * Maps view ids to array slots 1 to 3; slot 0 is the root.
     */
    public static final SparseIntArray sIdsToViewIds = new SparseIntArray();

    /**
     * All bits set means dirty until the constructor's d0 call.
     */
    public long dirtyFlags = -1L;

    static {
        sIdsToViewIds.put(com.app.tgtg.R.ViewIds.sign, 1);
        sIdsToViewIds.put(com.app.tgtg.R.ViewIds.title, 2);
        sIdsToViewIds.put(com.app.tgtg.R.ViewIds.description, 3);
    }

    public SignTitleBinding(androidx.databinding.c_2 bindingComponent, @NonNull View root) {
        // Four slots cover the root and the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.f0(bindingComponent, root, 4, null, sIdsToViewIds));
    }

    private SignTitleBinding(androidx.databinding.c_2 bindingComponent, @NonNull View root, Object[] bindings) {
        // The looked-up views stay local and the base stores none of them, so callers cannot reach
        // them through this binding.
        super(bindingComponent, root);
        TextView descriptionView = (TextView) bindings[3];
        ImageView signView = (ImageView) bindings[1];
        TextView titleView = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.app.tgtg.R.ViewIds.dataBinding, this);
        d0();
    }

    @Override
    public final void Y() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean b0() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void d0() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        i0();
    }

    @Override
    public final boolean g0(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
