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

/**
 * Binding for the phone input form; all views are static and fetched once.
 */
public final class PhoneInputBindingImpl extends LoginFormBinding {

    public static final SparseIntArray viewIndexMap;

    /**
     * Starts with all bits set so the binding counts as pending until the constructor resets it.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(com.app.tgtg.R.ViewIds.logo, 1);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.title, 2);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.tvHint, 3);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.constraintLayout2, 4);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.llInput, 5);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.inputLayoutPhonePrefix, 6);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.etPhonePrefix, 7);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.inputLayoutPhoneNumber, 8);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.etPhoneNumber, 9);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.tvError, 10);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.btnPositive, 11);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.btnNegative, 12);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.guideImageLeft, 13);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.guideImageRight, 14);
        sparseIntArray.put(com.app.tgtg.R.ViewIds.guideline2, 15);
    }

    public PhoneInputBindingImpl(androidx.databinding.c_2 bindingComponent, @NonNull View root) {
        // The count of 16 covers slot 0 for the root plus the 15 mapped ids.
        final Object[] objs = ViewDataBinding.f0(bindingComponent, root, 16, null, viewIndexMap);
        // Views without a binding field are still type-checked
        ConstraintLayout inputContainer = (ConstraintLayout) objs[4];
        Guideline guideImageLeft = (Guideline) objs[13];
        Guideline guideImageRight = (Guideline) objs[14];
        Guideline guideline = (Guideline) objs[15];
        TextInputLayout phoneNumberLayout = (TextInputLayout) objs[8];
        TextInputLayout phonePrefixLayout = (TextInputLayout) objs[6];
        // Arguments are positional and must follow the superclass constructor order.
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
        // Clears the root tag so the framework does not reprocess it.
        this.formLayout.setTag(null);
        root.setTag(com.app.tgtg.R.ViewIds.dataBinding, this);
        d0();
    }

    @Override
    public final void d0() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        i0();
    }

    @Override
    public final boolean b0() {
        // Pending only while a flag bit is still set.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void Y() {
        // Nothing to bind, so executing bindings only clears the flags.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean g0(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
