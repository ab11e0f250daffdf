/*
 * Concrete data binding for a MotionLayout screen with back and share buttons, a scrolling content
 * area and a bottom button bar. The public constructor has mapBindings place the inflated views
 * into a 29-slot array through viewIndexMap. The private constructor casts each slot, hands the
 * slots by position to MotionDetailBinding, registers itself on the root and requests a first
 * rebind. The layout has no expressions or variables, so the flag methods only track a pending
 * rebind, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public final class ItemDetailBindingImpl extends MotionDetailBinding {

    /**
     * Maps a view's resource id to its slot in the array from mapBindings, using slots 1 to 28
     * with slot 0 for the root; for example, btnPositiveMnu maps to 28, and objs[28] is the Button
     * passed fourth to the superclass.
     */
    public static final SparseIntArray viewIndexMap;

    /**
     * Bit set of pending rebinds; the call to invalidateAll at the end of the constructor replaces
     * the initial value with 0x1, and executeBindings resets it to zero.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(com.app.tgtg.R.id.coverImageMnu, 1);
        sparseIntArray.put(com.app.tgtg.R.id.imageOverlayMnu, 2);
        sparseIntArray.put(com.app.tgtg.R.id.collapsibleBottomShadowMnu, 3);
        sparseIntArray.put(com.app.tgtg.R.id.statusContainerMnu, 4);
        sparseIntArray.put(com.app.tgtg.R.id.statusMnu, 5);
        sparseIntArray.put(com.app.tgtg.R.id.topNamesLayoutMnu, 6);
        sparseIntArray.put(com.app.tgtg.R.id.itemNameTopTvMnu, 7);
        sparseIntArray.put(com.app.tgtg.R.id.spacerMnu, 8);
        sparseIntArray.put(com.app.tgtg.R.id.ibBackContainerMnu, 9);
        sparseIntArray.put(com.app.tgtg.R.id.ibBackMnu, 10);
        sparseIntArray.put(com.app.tgtg.R.id.ibShareContainerMnu, 11);
        sparseIntArray.put(com.app.tgtg.R.id.ibShareMnu, 12);
        sparseIntArray.put(com.app.tgtg.R.id.itemViewScrollViewMnu, 13);
        sparseIntArray.put(com.app.tgtg.R.id.mainContentLayout, 14);
        sparseIntArray.put(com.app.tgtg.R.id.itemDetailsNameTvMnu, 15);
        sparseIntArray.put(com.app.tgtg.R.id.tvPriceMnu, 16);
        sparseIntArray.put(com.app.tgtg.R.id.countLayout, 17);
        sparseIntArray.put(com.app.tgtg.R.id.itemCountTvMnu, 18);
        sparseIntArray.put(com.app.tgtg.R.id.tvOldPriceMnu, 19);
        sparseIntArray.put(com.app.tgtg.R.id.deliveryTimeTv, 20);
        sparseIntArray.put(com.app.tgtg.R.id.descriptionTv, 21);
        sparseIntArray.put(com.app.tgtg.R.id.space, 22);
        sparseIntArray.put(com.app.tgtg.R.id.horizontalLine, 23);
        sparseIntArray.put(com.app.tgtg.R.id.faqItemLayout, 24);
        sparseIntArray.put(com.app.tgtg.R.id.bottomNavMnu, 25);
        sparseIntArray.put(com.app.tgtg.R.id.bottomNavShadowMnu, 26);
        sparseIntArray.put(com.app.tgtg.R.id.bottomNavLayoutMnu, 27);
        sparseIntArray.put(com.app.tgtg.R.id.btnPositiveMnu, 28);
    }

    public ItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 29 must exceed the largest index in viewIndexMap, 28, or that view
        // would have no slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIndexMap));
    }

    private ItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] objs) {
        super(
            bindingComponent,
            root,
            (LinearLayout) objs[27],
            (LinearLayout) objs[25],
            (ImageView) objs[26],
            (Button) objs[28],
            (ImageView) objs[1],
            (TextView) objs[20],
            (TextView) objs[21],
            (LinearLayout) objs[24],
            (LinearLayout) objs[9],
            (ImageButton) objs[10],
            (LinearLayout) objs[11],
            (ImageButton) objs[12],
            (TextView) objs[18],
            (TextView) objs[15],
            (TextView) objs[7],
            (NestedScrollView) objs[13],
            (LinearLayout) objs[14],
            (MotionLayout) objs[0],
            (TextView) objs[5],
            (TextView) objs[19],
            (TextView) objs[16]);
        // Views without a binding field are still type-checked
        ImageView collapsibleShadow = (ImageView) objs[3];
        LinearLayout countLayout = (LinearLayout) objs[17];
        View horizontalLine = (View) objs[23];
        ImageView imageOverlay = (ImageView) objs[2];
        Space space = (Space) objs[22];
        View spacer = (View) objs[8];
        LinearLayout statusContainer = (LinearLayout) objs[4];
        LinearLayout topNamesLayout = (LinearLayout) objs[6];
        // The argument order must match the superclass constructor exactly, since every slot is
        // passed by position.
        // Clears the tag on the root layout so the binding framework does not treat it as an
        // unprocessed binding tag.
        this.motionLayout.setTag(null);
        // Storing this binding under the dataBinding tag lets it be recovered later from the root
        // view.
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The flag is written under the instance lock, the same lock that hasPendingBindings and
        // executeBindings take, so all three see a consistent value.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running the bindings here.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind was requested and has not yet run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only consumes the pending
            // flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can mark this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
