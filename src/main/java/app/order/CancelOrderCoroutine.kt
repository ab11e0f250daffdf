/*
 * Cancels an order through the repository and turns the returned state into a refreshed order,
 * analytics events or an error event posted to errorLiveData. Every non-null state reloads the
 * order with fetchOrder, and a null state does nothing at all.
 */
package app.order

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.CancelOrderState
import app.api.ApiError
import app.events.Event

suspend fun OrderViewModel.cancelOrderCoroutine(order: Order) {
    val result = orderRepository.cancelOrder(order.orderId)
    when (result) {
        null -> {}
        // Only a successful cancel logs analytics: one event with item, store and tracked item
        // type, and one with the store name.
        CancelOrderState.SUCCESS -> {
            fetchOrder(order.orderId)
            EventTrackingManager.logEvent(
                AnalyticsEvent.OTHER_PURCHASE_CANCELLED,
                mapOf(
                    "Item_Id" to order.itemId,
                    "Store_Id" to order.storeId,
                    "Item_Type" to order.orderTypeMappedToItemTypeForTracking()
                )
            )
            // The store name comes from orderLiveData's current value and is null when it holds no
            // order.
            EventTrackingManager.logEvent(
                AnalyticsEvent.BRAZE_CORE_PURCHASE_CANCELLED,
                mapOf("Store_Name" to orderLiveData.value?.storeNameAndBranch)
            )
        }
        CancelOrderState.ALREADY_CANCELLED -> {
            fetchOrder(order.orderId)
            errorLiveData.postValue(Event(ApiError("CANCEL_FAILED_ALREADY_CANCELLED", null, null)))
        }
        CancelOrderState.CANCEL_DEADLINE_EXCEEDED -> {
            fetchOrder(order.orderId)
            errorLiveData.postValue(Event(ApiError("CANCEL_FAILED_DEADLINE_EXCEEDED", null, null)))
        }
        else -> {
            // Any other state posts a bare Throwable, and it does so before the refresh rather
            // than after it.
            errorLiveData.postValue(Event(Throwable()))
            fetchOrder(order.orderId)
        }
    }
}
