/*
 * Binds a layout that has no variables. Three slots are filled by id. The root goes to the base
 * class, while a radio button and a text view are only type-checked. The constructor then tags the
 * root with this binding and marks it dirty, and executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class DistanceChooserBinding extends DistanceChooserBindingBase {

    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding reads as pending until the first executeBindings.
     * invalidateAll narrows the value to 1.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(com.app.tgtg.R.id.distanceChooser, 1);
        idToIndex.put(com.app.tgtg.R.id.tvDistance, 2);
    }

    public DistanceChooserBinding(androidx.databinding.DataBindingComponent component, @NonNull View rootView) {
        // Three slots: the root at index 0, then the two ids listed above.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 3, null, idToIndex));
    }

    private DistanceChooserBinding(androidx.databinding.DataBindingComponent component, @NonNull View rootView, Object[] outMap) {
        super(rootView, (ConstraintLayout) outMap[0], component);
        // views the binding does not keep are still type-checked
        final RadioButton distanceChooser = (RadioButton) outMap[1];
        final TextView tvDistance = (TextView) outMap[2];

        this.rootLayout.setTag(null);
        rootView.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Always false. No observable field is registered, so there is never a change to turn into a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int internalId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
