package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a panel with a sign and three texts; nothing is data driven.
 */
public final class SignPanelBindingImpl extends ThreeTextBinding {

    public static final SparseIntArray viewIndexMap;

    /**
     * Starts with all bits set so the binding counts as pending until the constructor resets it.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(com.app.tgtg.R.ViewIds.sign, 1);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.title, 2);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.description, 3);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.footer, 4);
    }

    public SignPanelBindingImpl(androidx.databinding.c_2 bindingComponent, @NonNull View root) {
        // The count of 5 covers slot 0 for the root plus the four mapped ids.
        final Object[] objs = ViewDataBinding.f0(bindingComponent, root, 5, null, viewIndexMap);
        TextView descriptionView = (TextView) objs[3];
        TextView footerView = (TextView) objs[4];
        // the sign view has no binding field but is still type-checked
        ImageView signView = (ImageView) objs[1];
        // The superclass takes description, footer and title in that order, matching slots 3, 4
        // and 2.
        super(
            bindingComponent,
            root,
            descriptionView,
            footerView,
            (TextView) objs[2]);
        ((ConstraintLayout) objs[0]).setTag(null);
        root.setTag(com.app.tgtg.R.ViewIds.dataBinding, this);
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
            // Pending only while the flag bit is still set.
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
