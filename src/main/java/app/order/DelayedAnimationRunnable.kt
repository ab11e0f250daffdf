package app.order

import android.view.animation.Animation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Starts [animation] on the order bottom sheet (kind 5: the sheet's slide in or out).
 */
class DelayedAnimationRunnable(
    private val activity: OrderActivity,
    private val kind: Int,
    private val animation: Animation
) : Runnable {
    override fun run() {
        (activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout).startAnimation(animation)
    }
}
