/*
 * Concrete binding for a rating layout. A static table maps sixteen view ids to slots 1 to 16, and
 * mapBindings fills a seventeen-slot array with the root in slot 0. The constructor passes the
 * question text and the eleven numbered rate buttons to the parent binding. The rebind methods
 * only toggle a pending flag, since no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class RatingBinding extends ItemFooterBinding {

    public long dirtyFlags;

    public static final SparseIntArray viewIndexes;

    static {
        SparseIntArray r = new SparseIntArray();
        viewIndexes = r;
        r.put(com.app.tgtg.R.id.ratingQuestionTv, 1);
        viewIndexes.put(com.app.tgtg.R.id.upperRowButtonLL, 2);
        // The numbered buttons fill slots 3 to 8 and 10 to 14, with slot 9 between them. Button
        // number therefore stops matching slot minus 3 after rate5: rate6 is in slot 10.
        viewIndexes.put(com.app.tgtg.R.id.buttonRate0, 3);
        viewIndexes.put(com.app.tgtg.R.id.buttonRate1, 4);
        viewIndexes.put(com.app.tgtg.R.id.buttonRate2, 5);
        viewIndexes.put(com.app.tgtg.R.id.buttonRate3, 6);
        viewIndexes.put(com.app.tgtg.R.id.buttonRate4, 7);
        viewIndexes.put(com.app.tgtg.R.id.buttonRate5, 8);
        viewIndexes.put(com.app.tgtg.R.id.lowerRowButtonLL, 9);
        viewIndexes.put(com.app.tgtg.R.id.buttonRate6, 10);
        viewIndexes.put(com.app.tgtg.R.id.buttonRate7, 11);
        viewIndexes.put(com.app.tgtg.R.id.buttonRate8, 12);
        viewIndexes.put(com.app.tgtg.R.id.buttonRate9, 13);
        viewIndexes.put(com.app.tgtg.R.id.buttonRate10, 14);
        viewIndexes.put(com.app.tgtg.R.id.buttonHintLeftTv, 15);
        viewIndexes.put(com.app.tgtg.R.id.buttonHintRightTv, 16);
    }

    public RatingBinding(androidx.databinding.DataBindingComponent r, @NonNull View view) {
        // Seventeen slots: the root plus sixteen mapped ids.
        this(r, view, ViewDataBinding.mapBindings(r, view, 17, null, viewIndexes));
    }

    private RatingBinding(androidx.databinding.DataBindingComponent r, View view, Object[] object) {
        // Argument order puts rate10 (slot 14) third, right after rate0 and rate1, followed by
        // rate2 to rate9; the question text from slot 1 comes last. Reordering these would bind
        // buttons to the wrong parent fields.
        super(r, view, (TextView) object[3], (TextView) object[4], (TextView) object[14], (TextView) object[5], (TextView) object[6], (TextView) object[7], (TextView) object[8], (TextView) object[10], (TextView) object[11], (TextView) object[12], (TextView) object[13], (TextView) object[1]);
        TextView textView = (TextView) object[15];
        TextView textView2 = (TextView) object[16];
        LinearLayout linearLayout = (LinearLayout) object[9];
        LinearLayout linearLayout2 = (LinearLayout) object[2];
        this.dirtyFlags = -1;
        ((ConstraintLayout) object[0]).setTag((Object) null);
        view.setTag(com.app.tgtg.R.id.dataBinding, this);
        // Leaves a pending rebind, so hasPendingBindings returns true until executeBindings sets
        // the flags to 0.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
