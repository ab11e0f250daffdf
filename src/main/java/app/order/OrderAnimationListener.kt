/*
 * Animation callback that, for kind 0, marks the activity's hint as showing. For any other kind,
 * it animates the bottom sheet peek height from its current value to 92 dp.
 */
package app.order

import android.animation.Animator
import com.app.tgtg.activities.orderview.OrderActivity
import app.util.ActionConsumer
import app.ui.util.ViewUtils

class OrderAnimationListener(private val activity: OrderActivity, private val kind: Int) :
    ActionConsumer<Any?> {
    override fun accept(t: Any?) {
        val animator: Animator?
        when (kind) {
            0 -> {
                animator = t as Animator
                activity.isHintShowing = true
            }
            else -> {
                animator = t as Animator
                val updatedPeek: Int = ViewUtils.dpToPx(92)
                val currHeight = activity.bottomsheetBehavior.peekHeight
                activity.animatePeekHeight(currHeight, updatedPeek)
            }
        }
    }
}
