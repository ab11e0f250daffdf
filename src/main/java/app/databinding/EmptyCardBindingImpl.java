package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding with six mapped views and no variables. Only the animation, the root and the button are
 * passed on.
 */
public final class EmptyCardBindingImpl extends EmptyCardBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 6 for the mapped ids, plus slot 0 for the root, make the seven slots passed
        // to f0.
        sViewsWithIds.put(com.app.tgtg.R.ViewIds.gLeft, 1);
        sViewsWithIds.put(com.app.tgtg.R.ViewIds.gRight, 2);
        sViewsWithIds.put(com.app.tgtg.R.ViewIds.header, 3);
        sViewsWithIds.put(com.app.tgtg.R.ViewIds.description, 4);
        sViewsWithIds.put(com.app.tgtg.R.ViewIds.emptyCardAnimation, 5);
        sViewsWithIds.put(com.app.tgtg.R.ViewIds.gotoDiscoverBtn, 6);
    }
    /**
     * Non-zero from the start, so b0 is true until Y resets it to 0.
     */
    public long dirtyFlags = -1;
    public EmptyCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, f0(bindingComponent, root, 7, null, sViewsWithIds));
    }
    // Takes the views that the public constructor mapped once
    private EmptyCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 0 and 6 must match the ids in the static block. Reordering either side breaks
        // the casts.
        super(bindingComponent, root, (LottieAnimationView) bindings[5], (ConstraintLayout) bindings[0], (Button) bindings[6]);
        // Tagging root with this binding lets it be found from the view. d0 then marks the binding
        // dirty and requests a rebind.
        rootLayout.setTag(null); root.setTag(com.app.tgtg.R.ViewIds.dataBinding, this); d0();
    }
    @Override public final void Y() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
    @Override public final boolean b0() {
        synchronized (this) { if (dirtyFlags != 0) { return true; }
        }
        return false;
    }
    @Override public final void d0() {
        synchronized (this) { dirtyFlags = 1L; }
        i0();
    }
    @Override public final boolean g0(int localFieldId, int parentFieldId, Object object) {return false;}

}
