/*
 * When the transition to item_view_end completes, animates the height if the item can be purchased
 * and otherwise lifts the elevated container to elevation 10; other completed states are ignored.
 */
package app.itemview

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity

class EndTransitionListener(
    private val activity: ItemViewActivity,
) : Function2<MotionLayout, Int, Unit> {

    override fun invoke(motionLayout: MotionLayout, completedId: Int) {
        if (completedId == R.layout.item_view_end && activity.viewModel.canPurchase) {
            ItemViewActivity.animateHeight(activity, true)
        } else if (completedId == R.layout.item_view_end) {
            activity.binding.elevatedContainer.elevation = 10f
        }
    }
}
