/*
 * Animation callback that makes the order bottom sheet visible when invoked. It ignores its
 * animation argument, so it can be attached to any animation event.
 */
package app.order

import android.view.View
import android.view.animation.Animation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

class ShowBottomSheetAction(private val activity: OrderActivity) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        (activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout).visibility = View.VISIBLE
    }
}
