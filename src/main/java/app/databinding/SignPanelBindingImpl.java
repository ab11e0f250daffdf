/*
 * Concrete data binding for a ConstraintLayout panel with a sign image and title, description and
 * footer texts. mapBindings fills five slots through viewIndexMap. The private constructor passes
 * the three text views to ThreeTextBinding in description, footer, title order, clears the root
 * tag, stores itself on the root and requests a rebind. There are no expressions, so a rebind only
 * clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SignPanelBindingImpl extends ThreeTextBinding {

    /**
     * Resource id to array slot for slots 1 to 4, with slot 0 for the root; title maps to 2, and
     * objs[2] is the last superclass argument.
     */
    public static final SparseIntArray viewIndexMap;

    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(com.app.tgtg.R.id.sign, 1);
        sparseIntArray.put(com.app.tgtg.R.id.title, 2);
        sparseIntArray.put(com.app.tgtg.R.id.description, 3);
        sparseIntArray.put(com.app.tgtg.R.id.footer, 4);
    }

    public SignPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    private SignPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] objs) {
        super(
            bindingComponent,
            root,
            (TextView) objs[3],
            (TextView) objs[4],
            (TextView) objs[2]);
        // These locals receive the same objects already passed to the superclass from slots 3 and
        // 4.
        TextView descriptionView = (TextView) objs[3];
        TextView footerView = (TextView) objs[4];
        // the sign view has no binding field but is still type-checked
        ImageView signView = (ImageView) objs[1];
        ((ConstraintLayout) objs[0]).setTag(null);
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Bit 0x1 is set under the instance lock; executeBindings clears it, and
        // hasPendingBindings reports true until then.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
