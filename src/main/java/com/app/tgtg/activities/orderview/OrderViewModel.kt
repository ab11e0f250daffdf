/*
 * Keeps the order shown on the order screen in orderLiveData and reports each failure once through
 * errorLiveData as an Event. fetchOrder loads an order by id. redeemOrder sends the loaded order's
 * id and the token to the repository, replacing the stored order on success and logging two
 * analytics events. When the view model is cleared, an order whose state is neither ACTIVE nor
 * UNREDEEMED is deleted locally. Cancel, document, time-change and rating work goes to coroutine
 * helpers.
 */
package com.app.tgtg.activities.orderview

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import app.event2.UserRepository
import app.events.Event
import app.obnedor.gateway.OrderRepository
import kotlinx.coroutines.launch
import app.api.TgtgApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.order.SendNpsRatingCoroutine
import app.order.UpdateTimeSkewCoroutine
import app.order.cancelOrderCoroutine
import app.order.charityDocumentCoroutine
import com.app.tgtg.model.remote.order.OrderRatingItem

class OrderViewModel(
    val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val tracker: EventTrackingManager,
    val apiService: TgtgApi
) : ViewModel() {
    val orderLiveData by lazy { MutableLiveData<Order>() }
    val errorLiveData by lazy { MutableLiveData<Event<Throwable>>() }

    var token: String? = null

    /**
     * Read from the saved state under "ORDERID" on each access, and null when that key is absent.
     */
    val orderId: String? get() = savedStateHandle.get<String>("ORDERID")

    fun isCharity(): Boolean {
        // False when no order is loaded, because the null-safe comparison yields false.
        return orderLiveData.value?.orderType == "CHARITY"
    }

    fun redeemOrder() {
        orderLiveData.value?.run {
            // Inside run, orderId is the loaded order's own id, not the saved-state property. An
            // empty id is reported as an error and no request is sent.
            if (orderId.isEmpty()) {
                errorLiveData.value = Event(Throwable())
                return@run
            }
            viewModelScope.launch {
                orderRepository.redeemOrder(orderId, token).run {
                    getOrNull()?.let {
                        orderLiveData.value = it
                        EventTrackingManager.instance.logEvent2(AnalyticsEvent.OTHER_PURCHASE_COLLECTED)
                        EventTrackingManager.instance.logEvent2(AnalyticsEvent.CORE_PICKUP_COMPLETED)
                    }
                    exceptionOrNull()?.let {
                        errorLiveData.value = Event(it)
                    }
                }
            }
        }

        // Set even when nothing was sent, and before the launched redeem completes.
        MainActivity.firstResume = true
    }

    override fun onCleared() {
        super.onCleared()
        orderLiveData.value?.run {
            // Orders that are no longer active or unredeemed are removed from the local database.
            if (state != OrderState.ACTIVE && state !=  OrderState.UNREDEEMED) {
                // A new IO scope is used because viewModelScope is already cancelled when
                // onCleared runs.
                CoroutineScope(Dispatchers.IO).launch {
                    orderRepository.orderDao.deleteByReceiptId(orderId)
                }
            }
        }
    }

    fun fetchOrder(orderId: String) {
        viewModelScope.launch {
            orderRepository.getOrder(orderId).run {
                getOrNull()?.let { orderLiveData.value = it }
                // Failures are posted, so they reach observers on the main thread.
                onFailure { errorLiveData.postValue(Event(it)) }
            }
        }
    }

    /** The order shown, the same stream as [orderLiveData]. */
    val currentOrder get() = orderLiveData

    suspend fun cancelOrder(order: Order) = cancelOrderCoroutine(order)

    /** The charity pickup document's URL, null when there is none or the call fails. */
    suspend fun getOrderPickupDocumentUrl(orderId: String): String? = charityDocumentCoroutine(orderId)

    /** The clock, time zone or date changed: the server time skew is read again, then the order. */
    suspend fun refreshOnTimeChange() = UpdateTimeSkewCoroutine(this)()

    suspend fun submitNpsRating(orderId: String, ratingItem: OrderRatingItem) =
        SendNpsRatingCoroutine(this, orderId, ratingItem)()

    /** Back on the screen: the order is fetched again. */
    fun refreshOrder(order: Order) = fetchOrder(order.orderId)
}
