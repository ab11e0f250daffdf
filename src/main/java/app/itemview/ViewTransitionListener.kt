/*
 * When the transition to item_view_view completes, sets the elevated container's elevation to 0
 * and, for purchasable pending items, calls animateHeight with false.
 */
package app.itemview

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity

class ViewTransitionListener(
    private val activity: ItemViewActivity,
) : Function3<MotionLayout, Int, Int, Unit> {

    override fun invoke(motionLayout: MotionLayout, completedId: Int, direction: Int) {
        if (completedId == R.layout.item_view_view) {
            // Both flags must hold; if either one is false, the height is left unchanged.
            if (activity.viewModel.canPurchase && activity.viewModel.isPending) {
                ItemViewActivity.animateHeight(activity, false)
            }
            activity.binding.elevatedContainer.elevation = 0f
        }
    }
}
