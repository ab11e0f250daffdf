package com.app.tgtg.activities.main

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.w_2
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.CancelOrderState
import app.events.Event
import app.ui.util.FeatureExperiments
import kotlinx.coroutines.flow.e0_2
import kotlinx.coroutines.flow.stateIn
import app.order.db.FilterStateHolder
import app.order.db.LocationManager2
import app.obnedor.gateway.OrderRepository
import app.event2.PushTokenService
import app.event2.UserRepository
import app.event2.VoucherRepository

class MainActivityViewModel(
    private val appRepository: PushTokenService,
    private val userRepository: UserRepository,
    voucherRepository: VoucherRepository,
    val locationManager: LocationManager2,
    private val orderRepository: OrderRepository,
    private val notificationManager: NotificationManagerCompat,
    private val favoritesRepository: FeatureExperiments,
    private val analyticsRepository: EventTrackingManager,
    private val filtersRepository: FilterStateHolder,
) : ViewModel() {
    /**
     * Starts as false until the repository's refreshing flow emits.
     */
    val hasPendingFlow = orderRepository.refreshing.stateIn(viewModelScope, e0_2.a_2.a(), false)
    /**
     * Starts as an empty list until vouchers are first emitted.
     */
    val vouchersFlow = voucherRepository.vouchers.stateIn(viewModelScope, e0_2.a_2.a(), emptyList())
    /**
     * Results are wrapped in Event so that each one is handled once.
     */
    val booleanResult = w_2<Event<Boolean>>()
    private val error = w_2<Any>()
    val cancelOrderResult = w_2<Event<CancelOrderState>>()
    val ordersResult = w_2<Event<Pair<List<Order>, List<Order>>>>()

    var order: Order? = null
    var orderId: String? = null
    /**
     * Reads the current user on every call; the result is not cached.
     */
    fun isBusinessUser(): Boolean {
        return userRepository.user().isBusiness()
    }

    /**
     * Properties default to an empty map when none are given.
     */
    fun logEvent(event: AnalyticsEvent, properties: Map<String, Any> = mapOf()) =
        analyticsRepository.logEventInternal(event, properties)


}
