/*
 * Binds a feedback bottom-sheet layout. The constructor picks each view out of a slot array, then
 * marks everything dirty so the first rebind sets a fixed context and rating on three rating
 * buttons. A single dirty bit, guarded by the object's lock, records whether that work is pending,
 * and executeBindings consumes it. No variables or observed fields feed the bindings, so a further
 * pass happens only through invalidateAll.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import com.app.tgtg.R
import com.app.tgtg.customview.ActionEditText
import com.app.tgtg.customview.UserFeedbackButton
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating

public class FeedbackSheetBinding private constructor(bindingComponent: DataBindingComponent?,
        root: View, feedbackButton: Button, feedbackContainer: LinearLayout, feedbackDescription:
        TextView, feedbackSubTitle: TextView, feedbackTitle: TextView, thirdRatingButton: UserFeedbackButton,
        secondRatingButton: UserFeedbackButton, responseContainer: LinearLayout, responseDescription: TextView,
        responseTitle: TextView, reviewContainer: LinearLayout, reviewEdit: ActionEditText,
        reviewTitle: TextView, firstRatingButton: UserFeedbackButton, userFeedbackBottomSheet: FrameLayout,
        coordinatorLayout: CoordinatorLayout) : FeedbackFormBindingBase(bindingComponent, root,
        feedbackButton, feedbackContainer, feedbackDescription, feedbackSubTitle, feedbackTitle,
        thirdRatingButton, secondRatingButton, responseContainer, responseDescription, responseTitle,
        reviewContainer, reviewEdit, reviewTitle, firstRatingButton, userFeedbackBottomSheet,
        coordinatorLayout) {
    /**
     * Starts with all bits set, so a binding is already pending before the constructor's own
     * invalidateAll runs.
     */
    public var mDirtyFlags: Long = -1

    public override fun invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only bit executeBindings tests, so setting it alone marks the whole
            // layout for rebinding.
            mDirtyFlags = 0x1L
        };
        // Called outside the lock; the rebind pass reads the flags again under the lock.
        requestRebind();
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
                return mDirtyFlags != 0L
        }
    }

    protected override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // The flags are copied and cleared under the lock, so an invalidateAll that races with
            // this pass stays set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Every value assigned here is a constant, so repeated passes leave the buttons in the
        // same state.
        if ((dirtyFlags and 0x1L) != 0L) {
            this.yesButton.feedbackContext = FeedbackContext.DISCOVER
            this.yesButton.feedbackRating = FeedbackRating.HAPPY
            this.noButton.feedbackContext = FeedbackContext.DISCOVER
            this.noButton.feedbackRating = FeedbackRating.NEUTRAL
            this.submitButton.feedbackContext = FeedbackContext.DISCOVER
            this.submitButton.feedbackRating = FeedbackRating.SAD
        }
    }

    protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so a field change never requests a rebind.
        when (localFieldId) {
        }
        return false;
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // No variable of this layout is set through its BR id.
        return false
    }

    companion object {
        // views
        public val sViewsWithIds: SparseIntArray = SparseIntArray()
        /**
         * Maps each view id to its slot in the array that mapBindings fills. Slots 0 to 3 have no
         * entry here, yet the private constructor reads them as the root CoordinatorLayout and the
         * three UserFeedbackButtons.
         */
        init {
            sViewsWithIds.put(R.id.userFeedbackBottomSheet, 4)
            sViewsWithIds.put(R.id.feedbackContainer, 5)
            sViewsWithIds.put(R.id.feedbackTitle, 6)
            sViewsWithIds.put(R.id.feedbackSubTitle, 7)
            sViewsWithIds.put(R.id.feedbackDescription, 8)
            sViewsWithIds.put(R.id.buttonsContainer, 9)
            sViewsWithIds.put(R.id.reviewContainer, 10)
            sViewsWithIds.put(R.id.reviewTitle, 11)
            sViewsWithIds.put(R.id.reviewEdit, 12)
            sViewsWithIds.put(R.id.feedbackButton, 13)
            sViewsWithIds.put(R.id.responseContainer, 14)
            sViewsWithIds.put(R.id.responseTitle, 15)
            sViewsWithIds.put(R.id.responseDescription, 16)
        }
    }
    /**
     * The array needs 17 slots, one more than the highest slot, 16.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds)) {
    }
    /**
     * Each cast takes the slot the id table gave that view, for example slot 13 for feedbackButton
     * as a Button. A view of another type in that slot throws ClassCastException here.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : this(bindingComponent, root, bindings.get(13) as Button, bindings.get(5) as LinearLayout, bindings.get(8) as TextView, bindings.get(7) as TextView, bindings.get(6) as TextView, bindings.get(3) as UserFeedbackButton, bindings.get(2) as UserFeedbackButton, bindings.get(14) as LinearLayout, bindings.get(16) as TextView, bindings.get(15) as TextView, bindings.get(10) as LinearLayout, bindings.get(12) as ActionEditText, bindings.get(11) as TextView, bindings.get(1) as UserFeedbackButton, bindings.get(4) as FrameLayout, bindings.get(0) as CoordinatorLayout) {
        this.yesButton.setTag(null)
        this.noButton.setTag(null)
        this.submitButton.setTag(null)
        this.coordinatorLayout.setTag(null)
        // Storing the binding on the root under R.id.dataBinding lets it be found from the view
        // later.
        root.setTag(R.id.dataBinding, this)
        // Runs last, so the first rebind sees views that are already assigned.
        invalidateAll()
    }
}
