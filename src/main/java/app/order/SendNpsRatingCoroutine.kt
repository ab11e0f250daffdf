/*
 * Suspending callable that sends one order rating item to the API service under the given session
 * key. It catches nothing, so any failure reaches the caller.
 */
package app.order

import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.order.OrderRatingItem

class SendNpsRatingCoroutine(
    private val viewModel: OrderViewModel,
    private val sessionKey: String,
    private val ratingItem: OrderRatingItem
) {
    suspend operator fun invoke() {
        viewModel.apiService.rateOrder(sessionKey, ratingItem)
    }
}
