/*
 * Concrete binding for about_pager with no variables or expressions; besides the mapped views it
 * keeps only a dirty flag. Construction runs mapBindings over the view tree into an 8-slot array
 * and hands six slots to the superclass in its parameter order. It then clears the root's tag,
 * stores this binding on the root and requests a first rebind. Because nothing is bound,
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

public final class AboutPagerBindingImpl extends AboutPagerBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root,
     * which no entry names, so seven entries plus the root give the size 8 used below.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 has every bit set, so a new instance reports pending bindings until executeBindings first
     * runs. Every access shown here is guarded by this object's monitor.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aboutViewPager, 1);
        sViewsWithIds.put(R.id.ivSkip, 2);
        sViewsWithIds.put(R.id.aboutTabLayout, 3);
        sViewsWithIds.put(R.id.btnNext, 4);
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.btnGotIt, 6);
        sViewsWithIds.put(R.id.barrier, 7);
    }

    @Override
    public final void invalidateAll() {
        synchronized ((Object)this) {
            // The bit is set before requestRebind, so the scheduled pass sees pending work.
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
        // There are no expressions to evaluate, so a pass only resets the flag, and
        // hasPendingBindings returns false afterwards.
        synchronized ((Object)this) {
            this.mDirtyFlags = 0;
        }
    }
    public AboutPagerBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Fills an 8-slot array: each view whose id appears in sViewsWithIds lands at its mapped
        // index, and the root lands at 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }

    private AboutPagerBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view, Object[] objectArray) {
        // Slots reach the superclass as 3 tab layout, 1 pager, 5 back, 6 got-it, 4 next and 2 skip
        // image, following sViewsWithIds. A view of another class in a slot makes its cast throw
        // ClassCastException.
        super(dataBindingComponent, view, (TabLayout) objectArray[3], (ViewPager2) objectArray[1], (AppCompatButton) objectArray[5], (AppCompatButton) objectArray[6], (AppCompatButton) objectArray[4], (AppCompatImageView) objectArray[2]);
        Barrier barrier = (Barrier) objectArray[7];

        ((ConstraintLayout) objectArray[0]).setTag(null);
        // Storing this binding under the dataBinding key lets it be looked up from the root view
        // later. invalidateAll then schedules the first pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
