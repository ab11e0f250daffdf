/*
 * Concrete FAQ card binding: it maps layout ids to slots in a bindings array, casts the slots into
 * the base class's fields, and tracks through dirtyFlags whether a rebind is pending. Since the
 * layout binds no variables or expressions, a rebind only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class FaqItemBindingImpl extends FaqItemBindingBase {

    /**
     * Slot number for each view id; slot 0 is kept for the root, which is why the array built
     * below has 9 entries.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so the instance already counts as dirty before the
     * constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1L;
     @Override
    public final void executeBindings() {
        // Uses the same lock as hasPendingBindings and invalidateAll, so a reader never sees a
        // half-finished update of the flags.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    static {
        viewIdMap.put(com.app.tgtg.R.id.questionLayout, 1);
        viewIdMap.put(com.app.tgtg.R.id.faqQuestionTvMnu, 2);
        viewIdMap.put(com.app.tgtg.R.id.faqArrowIv, 3);
        viewIdMap.put(com.app.tgtg.R.id.answerLayout, 4);
        viewIdMap.put(com.app.tgtg.R.id.faqAnswerTvMnu, 5);
        viewIdMap.put(com.app.tgtg.R.id.linkLayout, 6);
        viewIdMap.put(com.app.tgtg.R.id.faqLinkTvMnu, 7);
        viewIdMap.put(com.app.tgtg.R.id.horizontalLine, 8);
    }

    public FaqItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills the array, placing each view listed in
        // viewIdMap at its slot and the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private FaqItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[4], (TextView) bindings[5], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[2], (LinearLayout) bindings[6], (LinearLayout) bindings[1]);
        View horizontalLine = (View) bindings[8];
        // The order follows the base constructor: answer (4), answer text (5), arrow (3), root
        // (0), link text (7), question text (2), link (6), question (1).
        // Clears the root's layout tag.
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the dataBinding tag key, so the binding library
        // can find it again from the view.
        root.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind runs after the lock is released; the pass it schedules finds dirtyFlags
        // nonzero and calls executeBindings.
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int index) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
