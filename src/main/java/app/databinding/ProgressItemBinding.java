/*
 * Concrete data binding for the progress item layout. It maps the layout's views into an array and
 * hands three of them to ProgressTextBinding's fields. It declares no variables, so its dirty flag
 * only records whether a first bind is still pending, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ProgressItemBinding extends ProgressTextBinding {
    public static final SparseIntArray sIdsToViewIds = new SparseIntArray();

    /**
     * Starts with all bits set. The constructor's invalidateAll call replaces it with 1, and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        sIdsToViewIds.put(com.app.tgtg.R.id.tvTitle, 1);
        sIdsToViewIds.put(com.app.tgtg.R.id.tvDescription, 2);
        sIdsToViewIds.put(com.app.tgtg.R.id.pbXRatio, 3);
    }

    public ProgressItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0 and the three ids from sIdsToViewIds in slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sIdsToViewIds));
    }

    private ProgressItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots map to the parent's parameters as follows: pbXRatio to progressBar, tvDescription
        // to descriptionView, and tvTitle to subtextView.
        super(bindingComponent, root, (ProgressBar) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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
