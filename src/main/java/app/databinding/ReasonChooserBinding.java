package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the reason chooser row; it sets no variables, so it only tracks the initial dirty
 * state.
 */
public final class ReasonChooserBinding extends RootLayoutBinding  {

    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is the root, so the array length
     * is 3.
     */
    public static final SparseIntArray reasonMap = new SparseIntArray();
    /**
     * Starting at all bits set means the binding counts as pending until the first Y or d0 runs.
     */
    public long dirtyFlags = -1L;
     @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        reasonMap.put(com.app.tgtg.R.id.reasonChooser, 1);
        reasonMap.put(com.app.tgtg.R.id.tvReason, 2);
    }

    public ReasonChooserBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 must be one more than the largest index in reasonMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, reasonMap));
    }

    private ReasonChooserBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(root, (ConstraintLayout) bindings[0], bindingComponent);
        ConstraintLayout rootView = (ConstraintLayout) bindings[0];
        RadioButton reasonButton = (RadioButton) bindings[1];
        TextView reasonText = (TextView) bindings[2];
        // The radio button and text are cast only for their type; just the root goes to the
        // superclass.
        // Clearing the root's tag stops it from being read as a layout tag later.
        this.rootLayout.setTag(null);
        // Tags the inflated root so this binding can be found from the view.
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks the single full rebind that is requested next.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int index) {
        // Always false, because no observable fields exist to report changes.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
