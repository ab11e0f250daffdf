/*
 * Concrete binding for a header with a horizontal line, extending HeaderBinding with no variables.
 * mapBindings fills a 3-slot array with the root at 0, the header text at 1 and the line at 2, and
 * only slot 1 reaches the superclass field. The constructor clears the root's tag, stores this
 * binding on the root and schedules a first pass, which only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class HeaderWithLineBinding extends HeaderBinding {
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so hasPendingBindings is true until the first pass clears it. Every access here
     * is synchronized on this object.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerTv, 1);
        sViewsWithIds.put(R.id.horizontalLine, 2);
    }

    @Override
    public final void invalidateAll() {
        synchronized ((Object)this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized ((Object)this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized ((Object)this) {
            this.mDirtyFlags = 0;
        }
    }
    public HeaderWithLineBinding(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 3 is the root plus the two ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    private HeaderWithLineBinding(DataBindingComponent dataBindingComponent, @NonNull View view, Object[] objectArray) {
        super(dataBindingComponent, view, (TextView) objectArray[1]);
        View horizontalLine = (View) objectArray[2];

        ((ConstraintLayout) objectArray[0]).setTag(null);
        // Stores this binding on its root so it can be retrieved from the view. invalidateAll then
        // requests the initial pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
