/*
 * Concrete binding for the detail layout with no variables. mapBindings fills a 7-slot array from
 * sViewsWithIds, and slots 2, 6 and 3 go to the superclass as back button, description and title.
 * The constructor then clears the root's tag, stores this binding on the root view and requests a
 * rebind. With no expressions, executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.BottomFadingScrollView;

public final class DetailBindingImpl extends DetailBinding {
    /**
     * Six entries use slots 1 to 6, and with the root at slot 0 the array passed to mapBindings
     * has size 7. Changing this layout's views means keeping these entries and that size in step.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 marks every bit dirty, so a new binding reports pending work until its first pass. Reads
     * and writes here hold this object's monitor.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.toolBarBorder, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.llDescription, 6);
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
        // No observed fields exist, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized ((Object)this) {
            // With nothing to bind, a pass only clears the flag.
            this.mDirtyFlags = 0;
        }
    }
    public DetailBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 7 covers the root plus the six mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private DetailBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view, Object[] objectArray) {
        // A slot holding a view of another class makes its cast throw ClassCastException at
        // construction.
        super(dataBindingComponent, view, (ImageButton) objectArray[2], (LinearLayout) objectArray[6], (TextView) objectArray[3]);
        BottomFadingScrollView scrollView = (BottomFadingScrollView) objectArray[5];
        View toolBarBorder = (View) objectArray[4];
        ConstraintLayout toolbar = (ConstraintLayout) objectArray[1];

        ((ConstraintLayout) objectArray[0]).setTag(null);
        // Lets the binding be found again from its root view. invalidateAll then schedules the
        // first pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
