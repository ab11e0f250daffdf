package app.manufacturer.ui

import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.model.remote.order.OrderRatingItem
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that sends an NPS rating through the view model's service.
 *
 * @param viewModel The [FragmentManufacturerViewModel] whose service sends the rating.
 * @param orderId The id passed along with the rating.
 * @param ratingItem The [OrderRatingItem] containing the user's rating data.
 */
internal class SendNpsRatingContinuation(
    private val viewModel: FragmentManufacturerViewModel,
    private val orderId: String,
    private val ratingItem: OrderRatingItem
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs in the caller's coroutine scope; failures from the service call propagate to that scope
     * and are not caught here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.apiService.rateOrder(orderId, ratingItem)
    }
}
