/*
 * Animation callback for the order activity; when invoked it looks up the order bottom sheet view
 * and reads its height.
 */
package app.order

import android.view.animation.Animation
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

class MeasureBottomSheetAction(private val activity: OrderActivity) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        (activity.findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout).height

    }
}
