/*
 * Data-binding class for the tracking detail layout. The public constructor has mapBindings walk
 * the view tree into a four-slot array, using sViewsWithIds to place the back button, title and
 * content layout; the private constructor then reads slots 1 to 3 and marks the binding dirty.
 * Dirty state is a single flag read and written under the instance lock: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Binding for a tracking consent detail screen: back button, title and the content column. It has
 * no variables and tracks one dirty bit.
 */
public final class TrackingDetailViewBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView toolbarTitle;

    static {
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
    }

    public TrackingDetailViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TrackingDetailViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.btnBack = (ImageButton) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.contentLayout = (LinearLayout) bindings[3];
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be fetched from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
