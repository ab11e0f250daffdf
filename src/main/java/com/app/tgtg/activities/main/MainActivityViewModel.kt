/*
 * Holds state for the main activity. Two repository flows become StateFlows in the view model
 * scope, and LiveData holders wrapped in Event carry boolean, cancel and order-list results. The
 * order being worked on is also kept here. Cancellation runs as a coroutine in viewModelScope, so
 * it is cancelled when the view model is cleared. User checks and analytics calls go straight to
 * the injected repositories.
 */
package com.app.tgtg.activities.main

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.CancelOrderState
import app.events.Event
import app.ui.util.FeatureExperiments
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.order.db.FilterStateHolder
import app.main.jobs.cancelOrderCoroutine
import kotlinx.coroutines.launch
import app.order.db.LocationManager2
import app.obnedor.gateway.OrderRepository
import app.event2.PushTokenService
import app.event2.UserRepository
import app.event2.VoucherRepository

class MainActivityViewModel(
    val appRepository: PushTokenService,
    val userRepository: UserRepository,
    voucherRepository: VoucherRepository,
    val locationManager: LocationManager2,
    val orderRepository: OrderRepository,
    val notificationManager: NotificationManagerCompat,
    private val favoritesRepository: FeatureExperiments,
    private val analyticsRepository: EventTrackingManager,
    private val filtersRepository: FilterStateHolder,
) : ViewModel() {
    /**
     * Eagerly starts collecting at once and keeps the latest value; observers see false until the
     * repository first emits.
     */
    val hasPendingFlow = orderRepository.refreshing.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * Starts as an empty list, so no vouchers show until the repository emits.
     */
    val vouchersFlow = voucherRepository.vouchers.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val booleanResult = MutableLiveData<Event<Boolean>>()
    private val error = MutableLiveData<Any>()
    val cancelOrderResult = MutableLiveData<Event<CancelOrderState?>>()
    val ordersResult = MutableLiveData<Event<Pair<List<Order>, List<Order>>>>()

    /**
     * Both stay null until set from outside, because nothing in this class writes them.
     */
    var order: Order? = null
    var orderId: String? = null
    fun isBusinessUser(): Boolean {
        return userRepository.getUserSettings().isBusiness
    }

    /**
     * Properties default to an empty map, and an explicit null from the caller is passed unchanged
     * to the tracking manager.
     */
    fun logEvent(event: AnalyticsEvent, properties: Map<String, Any>? = mapOf()) =
        analyticsRepository.logEventInternal(event, properties)

    /** The email and push prompts are offered in the countries of the backend's app settings. */
    val promptConfig = PromptConfig(appRepository)

    /** Cancels the order (from the collection time changed popup); the result reaches cancelOrderResult. */
    fun cancelOrder(order: Order) {
        viewModelScope.launch { cancelOrderCoroutine(order) }
    }

    /** The verify-email banner was hidden: the user is loaded again to see whether the email is verified. */
    suspend fun onVerifyEmailBannerHidden() {
        // Suspends until the settings reload finishes, so it must be called from a coroutine.
        userRepository.loadUserSettings()
    }


}
