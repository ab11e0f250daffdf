package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binding with no variables. The dirty flags only track whether the layout still needs its first
 * pass.
 */
public final class HowItWorkBindingImpl extends HowDoesItWorkCardBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The values are the slots in the bindings array that mapBindings fills. Slot 0 is the root, so
        // there are four slots in all.
        sViewsWithIds.put(com.app.tgtg.R.id.closeBtn, 1);
        sViewsWithIds.put(com.app.tgtg.R.id.howDoesItWorkTitle, 2);
        sViewsWithIds.put(com.app.tgtg.R.id.appIcon, 3);
    }
    /**
     * Starts at -1, so it is non-zero and b0 reports pending work until Y clears it.
     */
    public long dirtyFlags = -1;
    public HowItWorkBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    // Takes the views that the public constructor mapped once
    private HowItWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ImageView) bindings[1], (TextView) bindings[2], (ConstraintLayout) bindings[0], bindingComponent);
        // Clears the root's tag and tags root with this binding. d0 must come last, after the
        // super constructor has set the fields.
        contentLayout.setTag(null); root.setTag(com.app.tgtg.R.id.dataBinding, this); invalidateAll();
    }
    @Override public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override public final boolean hasPendingBindings() {
        synchronized (this) { if (dirtyFlags != 0) { return true; }
        }
        return false;
    }
    @Override public final void invalidateAll() {
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind();
    }
    /**
     * There are no observed fields, so no change is ever reported.
     */
    @Override public final boolean onFieldChange(int localFieldId, Object object, int parentFieldId) {return false;}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
