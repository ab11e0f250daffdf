/*
 * Binds the about-animation layout through Android data binding: the public constructor maps the
 * root and three id-mapped views into a four-slot array, passes the Lottie view in slot 2 to
 * AnimationBinding, tags the root with this binding and marks it dirty. The layout has no
 * variables or observed fields, so a rebind pass only clears the dirty flag and writes nothing to
 * the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public final class AboutBindingImpl extends AnimationBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 plus root slot 0 make the four slots passed to mapBindings.
        sViewsWithIds.put(com.app.tgtg.R.id.middle, 1);
        sViewsWithIds.put(com.app.tgtg.R.id.animationView, 2);
        sViewsWithIds.put(com.app.tgtg.R.id.about1TitleTv, 3);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 1, and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1;
    public AboutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    // Takes the views that the public constructor mapped once
    private AboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LottieAnimationView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null); root.setTag(com.app.tgtg.R.id.dataBinding, this); invalidateAll();
    }
    /**
     * Clears the flag under the same lock that invalidateAll uses, so hasPendingBindings reports
     * false once this has run.
     */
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
    @Override public final boolean onFieldChange(int localFieldId, Object object, int parentFieldId) {return false;}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
