/*
 * Handles the NPS survey rows in the manufacturer list. Selecting a row marks it shown and stores
 * it at the same position in ratingItems and the adapter's npsItems. Completing a rating sends it,
 * tracks two analytics events and then removes the order in three places that must stay in step:
 * the persisted rateable orders, the row in npsItems, and the leading holder of type 5 once no
 * survey rows remain.
 */
package app.manufacturer.ui

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.rating.NpsItem
import app.rating.RatingCallback
import app.settings.AppSettings as AppSettings2
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.order.NpsRating
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NpsRatingListener(
    private val fragment: ManufacturerFragment,
    private val ratingOrders: MutableList<ManufacturerRateableOrder>?
) : RatingCallback {
    override fun onItemSelected(item: NpsItem, position: Int) {
        item.itemShown = true
        fragment.ratingItems[position] = item
        fragment.adapter.npsItems?.set(position, item)
        // The adapter uses this position as its current survey row.
        fragment.adapter.npsPosition = position
    }

    override fun onRatingCompleted(position: Int) {
        // An out-of-range position skips the send and the analytics, but the persisting and
        // cleanup below still run.
        if (fragment.ratingItems.size > position) {
            val model = fragment.viewModel
            val orderId = fragment.ratingItems[position].orderId
            val aRating = fragment.ratingItems[position].rating
            val aFeedback = fragment.ratingItems[position].feedback
            // Only the NPS part carries the row's rating and feedback; the three other ratings are
            // fixed at 5.
            val rating = OrderRatingItem(
                Rating(5), Rating(5),
                Rating(5),
                npsRating = NpsRating(aRating, aFeedback)
            )

            // Runs on the IO dispatcher in the view model's scope, so the request continues after
            // this callback returns.
            model.viewModelScope.launch(Dispatchers.IO) {
                model.sendNpsRating(
                    orderId, rating
                )
            }


            fragment.viewModel.analytics.track(
                    AnalyticsEvent.ACTION_CLOSE_NPS,
                mapOf(
                    "Source" to "Delivery_Tab",
                    "Step" to fragment.ratingItems[position].viewState.toString(),
                    "Order_Id" to fragment.ratingItems[position].orderId
                )
            )
            fragment.viewModel.analytics.track(
                    AnalyticsEvent.SCREEN_NPS_SURVEY,
                mapOf(
                    "Source" to "Delivery_Tab",
                    "Step" to fragment.ratingItems[position].viewState.toString(),
                    "Order_Id" to fragment.ratingItems[position].orderId
                )
            )

            // RatedOrderMatcher reads ratingItems at this position during removal, so the row must
            // still be present; every stored order with a matching id is dropped.
            ratingOrders?.removeIf(PredicateAdapter(RatedOrderMatcher(fragment, position)))
        }
        // The remaining orders are stored even when the position was out of range.
        AppSettings2.setRateableManufacturerOrders(ManufacturerRateableOrderList(ratingOrders))
        // The row is removed only when the position is valid; otherwise npsItems stays as it is.
        if (fragment.adapter.npsItems != null && position >= 0 && position < fragment.adapter.npsItems!!.size) fragment.adapter.npsItems!!.removeAt(
            position
        )
        // With no survey rows left, the type 5 holder that RateableOrdersLoadedHandler puts first
        // is removed, but only if it is still at index 0.
        if (fragment.adapter.npsItems!!.isEmpty()) {
            val holders = fragment.adapter.items
            if (!holders.isNullOrEmpty()) {
                if ((holders?.get(0)?.itemType ?: 0) == 5) holders?.removeAt(
                    0
                )
            }
        }
        // A full refresh, because both a row and possibly a holder have changed.
        fragment.adapter.notifyDataSetChanged()
    }
}
