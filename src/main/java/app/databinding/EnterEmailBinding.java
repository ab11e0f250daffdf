/*
 * Concrete data binding for an email-prompt layout. The static table maps eleven view ids to array
 * slots, mapBindings fills a twelve-slot array from the inflated tree with the root in slot 0, and
 * the private constructor hands the typed slots to the parent binding. The layout binds no
 * variables, so dirtyFlags only tracks whether a rebind is pending: construction marks it,
 * invalidateAll schedules one, and executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

public final class EnterEmailBinding extends PostPurchaseEmailPromptBinding {

    public long dirtyFlags;

    /**
     * Keyed by view id and valued by array slot. Slot 0 is kept for the root, which is why
     * numbering starts at 1.
     */
    public static final SparseIntArray viewIndexes;

    static {
        SparseIntArray r = new SparseIntArray();
        viewIndexes = r;
        r.put(com.app.tgtg.R.id.logo, 1);
        viewIndexes.put(com.app.tgtg.R.id.title, 2);
        viewIndexes.put(com.app.tgtg.R.id.constraintLayout, 3);
        viewIndexes.put(com.app.tgtg.R.id.tvHint, 4);
        viewIndexes.put(com.app.tgtg.R.id.tfEmail, 5);
        viewIndexes.put(com.app.tgtg.R.id.tvError, 6);
        viewIndexes.put(com.app.tgtg.R.id.btnPositive, 7);
        viewIndexes.put(com.app.tgtg.R.id.btnNegative, 8);
        viewIndexes.put(com.app.tgtg.R.id.guideImageLeft, 9);
        viewIndexes.put(com.app.tgtg.R.id.guideImageRight, 10);
        viewIndexes.put(com.app.tgtg.R.id.guideline2, 11);
    }

    public EnterEmailBinding(androidx.databinding.DataBindingComponent r, @NonNull View view) {
        // The count 12 is the highest mapped slot, 11, plus one for the root.
        this(r, view, ViewDataBinding.mapBindings(r, view, 12, null, viewIndexes));
    }

    private EnterEmailBinding(androidx.databinding.DataBindingComponent r, View view, Object[] object) {
        // Slots are passed out of order to match the parent constructor. For example, slot 8
        // (btnNegative) is the first view argument and slot 7 (btnPositive) is the second.
        super(r, view, (Button) object[8], (AppCompatImageButton) object[7], (ConstraintLayout) object[0], (LottieAnimationView) object[1], (TextInputEditText) object[5], (TextView) object[2], (TextView) object[6], (TextView) object[4]);
        ConstraintLayout constraintLayout = (ConstraintLayout) object[3];
        Guideline guideline = (Guideline) object[9];
        Guideline guideline2 = (Guideline) object[10];
        Guideline guideline3 = (Guideline) object[11];
        // Starting at -1 sets every flag bit before invalidateAll narrows the value to 1.
        this.dirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
        // Stores this binding on the root under the dataBinding key, so a lookup on that view
        // returns this object.
        view.setTag(com.app.tgtg.R.id.dataBinding, this);
        // Schedules the first rebind; until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so executing only clears the pending state; for example,
            // flags of 1 become 0.
            this.dirtyFlags = 0x0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (this.dirtyFlags != 0x0);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
