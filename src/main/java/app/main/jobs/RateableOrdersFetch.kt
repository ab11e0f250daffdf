/*
 * Asks the order repository for rateable manufacturer orders and discards the returned value.
 */
package app.main.jobs

import com.app.tgtg.activities.main.MainActivityViewModel

class RateableOrdersFetch(
    private val viewModel: MainActivityViewModel,
) {
    suspend operator fun invoke() {
        viewModel.orderRepository.getRateableManufacturerOrders()
    }
}
