/*
 * Rating callback that records selections in the shared item list and sends them to the hosting
 * order activity; the view's context must be that activity, or the casts throw.
 */
package app.orderview.ui

import android.view.View
import app.databinding.OrderBottomSheetBinding
import app.rating.NpsItem
import app.rating.RatingCallback
import com.app.tgtg.activities.orderview.OrderActivity

class OrderItemCallbacks(val items: MutableList<NpsItem>, val orderStatusView: OrderStatusView, private val binding: OrderBottomSheetBinding) :
        RatingCallback {
    override fun onItemSelected(item: NpsItem, position: Int) {
        item.itemShown = true
        // Writes the marked item back, so the list entry at that position has itemShown set.
        items[position] = item
        (orderStatusView.context as OrderActivity).submitNps(item, false)
    }

    override fun onRatingCompleted(position: Int) {
        // On completion the rating UI is hidden and the stored item at that position is submitted
        // with the final flag set to true.
        binding.ratingContainer.visibility = View.GONE
        (orderStatusView.context as OrderActivity).submitNps(items[position], true)
    }
}
