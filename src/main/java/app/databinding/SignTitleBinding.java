/*
 * Data binding for the sign, title and description layout, which binds no variables. The
 * constructor maps the views into a four-slot array, checks their types by casting, clears the
 * root's tag and registers itself on the root. executeBindings then has nothing to write and only
 * resets the pending flag.
 */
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
    public static final SparseIntArray sIdsToViewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        sIdsToViewIds.put(com.app.tgtg.R.id.sign, 1);
        sIdsToViewIds.put(com.app.tgtg.R.id.title, 2);
        sIdsToViewIds.put(com.app.tgtg.R.id.description, 3);
    }

    public SignTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, and slots 1 to 3 are the sign image, title text and description text
        // from sIdsToViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sIdsToViewIds));
    }

    private SignTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        // These casts throw ClassCastException if the layout has a different view type under one
        // of these ids. The references are not kept in fields.
        TextView descriptionView = (TextView) bindings[3];
        ImageView signView = (ImageView) bindings[1];
        TextView titleView = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        // invalidateAll sets the flag to 1 and requests a rebind, so hasPendingBindings stays true
        // until the next executeBindings.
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
