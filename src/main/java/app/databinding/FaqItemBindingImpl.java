package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * FAQ row binding; it binds eight child slots plus the root at slot 0.
 */
public final class FaqItemBindingImpl extends FaqItemBindingBase {

    /**
     * The horizontal line sits at slot 8 but is not exposed as a field.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Pending until the first execution clears it.
     */
    public long dirtyFlags = -1L;
     @Override
    public final void Y() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIdMap.put(com.app.tgtg.R.ViewIds.questionLayout, 1);
        viewIdMap.put(com.app.tgtg.R.ViewIds.faqQuestionTvMnu, 2);
        viewIdMap.put(com.app.tgtg.R.ViewIds.faqArrowIv, 3);
        viewIdMap.put(com.app.tgtg.R.ViewIds.answerLayout, 4);
        viewIdMap.put(com.app.tgtg.R.ViewIds.faqAnswerTvMnu, 5);
        viewIdMap.put(com.app.tgtg.R.ViewIds.linkLayout, 6);
        viewIdMap.put(com.app.tgtg.R.ViewIds.faqLinkTvMnu, 7);
        viewIdMap.put(com.app.tgtg.R.ViewIds.horizontalLine, 8);
    }

    public FaqItemBindingImpl(androidx.databinding.c_2 bindingComponent, @NonNull View root) {
        // The size 9 equals the highest slot, 8, plus one.
        final Object[] bindings = ViewDataBinding.f0(bindingComponent, root, 9, null, viewIdMap);
        View horizontalLine = (View) bindings[8];
        // The order follows the base constructor: answer (4), answer text (5), arrow (3), root
        // (0), link text (7), question text (2), link (6), question (1).
        super(bindingComponent, root, (LinearLayout) bindings[4], (TextView) bindings[5], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[1]);
        // Clears the root's layout tag.
        this.rootLayout.setTag(null);
        root.setTag(com.app.tgtg.R.ViewIds.dataBinding, this);
        d0();
    }

    @Override
    public final boolean b0() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void d0() {
        synchronized (this) {
            // Requests a single rebind through i0.
            dirtyFlags = 0x1L;
        }
        i0();
    }
    @Override
    public final boolean g0(int localFieldId, int index, Object value) {
        // No observed fields, so this never reports a change.
        return false;
    }

}
