/*
 * Asks the order repository to mark the order as not collected and reports the Result through the
 * view model. On success it posts the returned order; on failure it posts the exception wrapped in
 * an Event.
 */
package app.order

import app.events.Event
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order

class SetOrderNotCollectedCoroutine(private val viewModel: OrderViewModel, private val order: Order) {
    suspend operator fun invoke() {
        viewModel.orderRepository.setOrderNotCollected(order.orderId).apply {
            onSuccess { viewModel.orderLiveData.postValue(it) }
            val exception = exceptionOrNull()
            if(exception != null) {
                viewModel.errorLiveData.postValue(Event(exception))
            }
        }
    }
}
