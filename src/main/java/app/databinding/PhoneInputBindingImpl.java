/*
 * Concrete data binding for a form with phone prefix and phone number inputs, rooted at a
 * ConstraintLayout. The public constructor has mapBindings place the inflated views into a 16-slot
 * array by id through viewIndexMap. The private constructor casts the slots, passes them by
 * position to LoginFormBinding, tags the root with this binding and requests a first rebind. There
 * are no expressions or variables, so the flag methods only record and clear a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PhoneInputBindingImpl extends LoginFormBinding {

    /**
     * Resource id to array slot, covering slots 1 to 15 with slot 0 for the root; for example,
     * etPhoneNumber maps to 9, and objs[9] reaches the superclass as the fourth view argument.
     */
    public static final SparseIntArray viewIndexMap;

    /**
     * Pending-rebind bits; invalidateAll in the constructor overwrites the initial value with 0x1.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(com.app.tgtg.R.id.logo, 1);
        sparseIntArray.put(com.app.tgtg.R.id.title, 2);
        sparseIntArray.put(com.app.tgtg.R.id.tvHint, 3);
        sparseIntArray.put(com.app.tgtg.R.id.constraintLayout2, 4);
        sparseIntArray.put(com.app.tgtg.R.id.llInput, 5);
        sparseIntArray.put(com.app.tgtg.R.id.inputLayoutPhonePrefix, 6);
        sparseIntArray.put(com.app.tgtg.R.id.etPhonePrefix, 7);
        sparseIntArray.put(com.app.tgtg.R.id.inputLayoutPhoneNumber, 8);
        sparseIntArray.put(com.app.tgtg.R.id.etPhoneNumber, 9);
        sparseIntArray.put(com.app.tgtg.R.id.tvError, 10);
        sparseIntArray.put(com.app.tgtg.R.id.btnPositive, 11);
        sparseIntArray.put(com.app.tgtg.R.id.btnNegative, 12);
        sparseIntArray.put(com.app.tgtg.R.id.guideImageLeft, 13);
        sparseIntArray.put(com.app.tgtg.R.id.guideImageRight, 14);
        sparseIntArray.put(com.app.tgtg.R.id.guideline2, 15);
    }

    public PhoneInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover the largest mapped index, 15, plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIndexMap));
    }

    private PhoneInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] objs) {
        super(
            bindingComponent,
            root,
            (Button) objs[12],
            (AppCompatImageButton) objs[11],
            (ConstraintLayout) objs[0],
            (TextInputEditText) objs[9],
            (TextInputEditText) objs[7],
            (LinearLayout) objs[5],
            (LottieAnimationView) objs[1],
            (TextView) objs[2],
            (TextView) objs[10],
            (TextView) objs[3]);
        // Views without a binding field are still type-checked
        ConstraintLayout inputContainer = (ConstraintLayout) objs[4];
        Guideline guideImageLeft = (Guideline) objs[13];
        Guideline guideImageRight = (Guideline) objs[14];
        Guideline guideline = (Guideline) objs[15];
        TextInputLayout phoneNumberLayout = (TextInputLayout) objs[8];
        TextInputLayout phonePrefixLayout = (TextInputLayout) objs[6];
        // Arguments are positional and must follow the superclass constructor order.
        // Clears the root tag so the framework does not reprocess it.
        this.formLayout.setTag(null);
        // Tagging the root with this binding lets the binding be looked up again from that view.
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Written under the same object lock that hasPendingBindings and executeBindings take.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to evaluate, so executing only clears the pending flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework that no observed field change calls for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
