/*
 * Cancels an order through the view model's repository and publishes the outcome.
 */
package app.main.jobs

import com.app.tgtg.activities.main.MainActivityViewModel
import com.app.tgtg.model.remote.Order
import app.events.Event

/**
 * Cancel order coroutine; failures are ignored.
 */
suspend fun MainActivityViewModel.cancelOrderCoroutine(orderItem : Order) {
    try {
        // On a throw, cancelOrderResult keeps its previous value.
        cancelOrderResult.value = Event(orderRepository.cancelOrder(orderItem.orderId))
    } catch (ex: Throwable) {
    }
}
