/*
 * Refreshes orders through the order repository, passing true.
 */
package app.main.jobs

import com.app.tgtg.activities.main.MainActivityViewModel

class RefreshOrdersJob(
    private val viewModel: MainActivityViewModel
) {
    suspend operator fun invoke() {
        viewModel.orderRepository.refreshOrders(true)
    }
}
