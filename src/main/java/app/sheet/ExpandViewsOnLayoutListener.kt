/*
 * Runs once, on the first global layout after it is registered. It animates the feedback sheet's
 * content height from its current value, growing it by the summed measured heights of the given
 * views. Each frame goes to a height update listener, and when the animation ends it calls an end
 * action that is given an action to show the comment layout.
 */
package app.sheet

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.databinding.FeedbackFormBindingBase
import app.discover.DispatchingConsumer as SheetExpandAction
import app.sheet.ScaleOrRelayoutListener as FeedbackHeightUpdateListener
import app.ui.util.AnimatorCallbacks

class ExpandViewsOnLayoutListener(val target: View, val owner: FeedbackBottomSheet, val views: List<View>, val binding: FeedbackFormBindingBase) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so the animation starts only once, not on every later layout pass.
        target.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val contentHeightToSet = owner.contentHeight + views.sumOf { it.measuredHeight }
        val action = VisibilityShowAction(binding)

        ValueAnimator.ofInt(owner.contentHeight,  contentHeightToSet).apply {
            addUpdateListener(FeedbackHeightUpdateListener(owner, 1))
            val callbacks = AnimatorCallbacks().apply {
                endAction = SheetExpandAction(owner, 4, action)
            }
            addListener(callbacks)
        }.start()

    }
}
