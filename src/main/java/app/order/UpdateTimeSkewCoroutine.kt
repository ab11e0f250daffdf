/*
 * Updates the repository's time skew first. If an order is currently held, it then reloads that
 * order by id and posts a successful result to orderLiveData; a failed or null reload posts
 * nothing.
 */
package app.order

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order
import kotlinx.coroutines.launch

class UpdateTimeSkewCoroutine(private val viewModel: OrderViewModel) {
    suspend operator fun invoke() {
        viewModel.orderRepository.updateTimeSkew()
        (viewModel.currentOrder.value as Order?)?.let {
            // Reload the current order after the time skew update
            viewModel.viewModelScope.launch {
                viewModel.orderRepository.getOrder(it.orderId)?.apply {
                    onSuccess { order -> viewModel.orderLiveData.postValue(order) }
                }
            }
        }
    }
}
