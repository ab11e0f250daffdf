/*
 * Concrete binding for a voucher item built on DialogBinding, with no variables. mapBindings fills
 * an 8-slot array with the root at 0 and seven mapped views at slots 1 to 7, and all seven mapped
 * views go to the superclass. The constructor then clears the root's tag, stores this binding on
 * the root view and schedules a first pass, which only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class VoucherItemBinding extends DialogBinding {
    /**
     * Seven ids use slots 1 to 7, and together with the root at 0 they set the array size of 8
     * used below.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 means dirty from construction until the first pass. Every access is synchronized on this
     * object.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voucherItem, 1);
        sViewsWithIds.put(R.id.freeMagicBagTitle, 2);
        sViewsWithIds.put(R.id.btnSendToFriend, 3);
        sViewsWithIds.put(R.id.tvCode, 4);
        sViewsWithIds.put(R.id.tvCodeValue, 5);
        sViewsWithIds.put(R.id.icClaimed, 6);
        sViewsWithIds.put(R.id.tvClaimed, 7);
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
    public VoucherItemBinding(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size 8 is the root plus the seven mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, sViewsWithIds));
    }

    private VoucherItemBinding(DataBindingComponent dataBindingComponent, @NonNull View view, Object[] objectArray) {
        // Passed in the superclass's parameter order: button 3, title 2, claimed icon 6, claimed
        // text 7, code label 4, code value 5, voucher layout 1.
        super(dataBindingComponent, view, (Button) objectArray[3], (TextView) objectArray[2], (ImageView) objectArray[6], (TextView) objectArray[7], (TextView) objectArray[4], (TextView) objectArray[5], (ConstraintLayout) objectArray[1]);

        ((ConstraintLayout) objectArray[0]).setTag(null);
        // Attaches this binding to the root view. invalidateAll then schedules the first pass.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
