package app.order

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Steps run after the bottom sheet's slide. Kind 14 (the sheet slid out for a refunded or cancelled
 * order): the sheet is hidden. Kind 15 (the sheet slid in for an active order): the tap-to-collect
 * view fades in and the dim view fades out.
 */
class CollectionDelayedRunnable(private val kind: Int, private val activity: OrderActivity) : Runnable {
    override fun run() {
        when (kind) {
            14 -> (activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout).visibility = View.GONE
            else -> OrderFadeRunnable(activity, 1).run()
        }
    }
}
