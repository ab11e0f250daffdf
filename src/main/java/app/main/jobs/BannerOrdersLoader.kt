/*
 * Fetches orders and their changes from the order repository and posts them, wrapped in an Event,
 * to the view model's orders result.
 */
package app.main.jobs

import app.events.Event
import com.app.tgtg.activities.main.MainActivityViewModel

class BannerOrdersLoader(
    private val viewModel: MainActivityViewModel,
) {
    suspend operator fun invoke() {
        val liveData = viewModel.ordersResult
        val orders = viewModel.orderRepository.getOrdersAndChanges()
        // postValue hands the value to the main thread, so this may run off it.
        liveData.postValue(Event(orders))
    }
}
