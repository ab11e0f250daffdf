/*
 * Drives an embedded checkout screen: the item, order id, cached price calculations and chosen
 * payment method live in the SavedStateHandle, and results reach the UI through EventFlow fields.
 * Price calculations come from the saved state or, failing that, from a blocking IO fetch that is
 * cached and sets priceCalculationsLoaded. That flag enables getFormattedPrice and the one-time
 * checkout screen tracking. refreshPaymentMethods takes the stored order id or a newly created one
 * and polls its status with growing delays until a final state, a failure or a timeout.
 * Payment-method queries filter paymentMethodsResponse, which this class never assigns, so they
 * return null or false until it is set from outside.
 */
package com.app.tgtg.activities.checkout.viewmodels

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.ListOptionType
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import events.EventFlow
import app.ui.util.format
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.checkout.PaymentRepository
import app.event2.UserRepository
import checkout.continuations.createOrder
import java.util.concurrent.TimeUnit

/**
 * Keeps checkout state that must survive process death in the SavedStateHandle, under the keys
 * "item", "orderId", "priceCalculations" and "selectedPaymentOption"; the remaining fields are
 * plain in-memory values.
 */
class EmbeddedCheckoutViewModel(
    val state: SavedStateHandle,
    private val userRepo: UserRepository,
    private val analytics: EventTrackingManager,
    val orderRepository: PaymentRepository,
) : ViewModel() {

    val isCheckoutEnabled = true

    /**
     * Set to true only in cancelOrder's failure path; nothing here resets it.
     */
    var orderCancelFailed = false
    var address: UserAddress? = null
        internal set

    var addressValidationResponse: UserAddressValidationResponse? = null
        internal set

    var note: String? = null

    var initialAddress: UserAddress? = null

    var paymentMethodsResponse: PaymentMethodsResponse? = null

    var defaultPaymentMethod: PaymentMethods? = null

    // The wallet method the delivery overview found usable on this device.
    var googlePayPaymentMethods: PaymentMethods? = null

    var orderConfirmationDeactivated = false

    /**
     * One-shot guard, so trackCheckoutScreen logs the screen event at most once per view model.
     */
    private var hasTrackedScreen = false
    /**
     * Becomes true only after a server fetch in getPriceCalculation, not after a saved-state hit,
     * and stays true even when that fetch yields null.
     */
    var priceCalculationsLoaded = false

    var step = 1

    /**
     * Each flow is created on first access and then reused for the life of the view model.
     */
    val loadingLiveData by lazy { EventFlow<Boolean>() }
    val priceLiveData by lazy { EventFlow<List<PaymentMethods>?>() }
    val cancelOrderStateLiveData by lazy { EventFlow<AbortState?>() }
    private val errorEvents by lazy { EventFlow<Throwable>() }
    val paymentLiveData by lazy { EventFlow<CreateOrderResponse.CreateOrderState?>() }
    val timeoutLiveData by lazy { EventFlow<Boolean?>() }
    val statusLiveData by lazy { EventFlow<Any>() }

    val voucherLiveData by lazy { EventFlow<Pair<Boolean, Int>>() }
    val wrapperLiveData by lazy { EventFlow<PaymentMethodsState?>() }

    val detailsLiveData by lazy { EventFlow<Any>() }
    /**
     * Read from the saved state on every access, so it always reflects the current "item" entry.
     */
    val item: Item? get() = state.get<Item>("item")

    /**
     * Becomes null again once cancelOrder succeeds and removes the entry, which makes
     * refreshPaymentMethods create a new order.
     */
    val orderId: String? get() = state.get<String>("orderId")

    val savedStateHandle: SavedStateHandle get() = state
    val userRepository: UserRepository get() = userRepo
    val analyticsManager: EventTrackingManager get() = analytics
    @get:JvmName("errorLiveDataFlow")
    val errorLiveData get() = errorEvents
    var isDonation = false

    // The Braintree client token that the payment methods answer carries.
    var pendingOrderId: String? = null
    /**
     * Returns whatever pendingOrderId holds; there is no separate storage.
     */
    val brainTreeToken: String? get() = pendingOrderId
    var cancelRequested = false

    fun trackCheckoutScreen(step: Int) {
        // All three conditions are needed: only step 1 is tracked, only once, and only after
        // prices have loaded.
        if (step == 1 && !hasTrackedScreen && priceCalculationsLoaded) {
            val item: Item? = this.item
            // Missing ids are logged as empty strings rather than skipped.
            val itemId: String = this.item?.information?.itemId ?: ""
            val store_id: String = this.item?.store?.store_id ?: ""
            // A null purchase limit counts as a limit here, since null != 0 is true; only an
            // explicit 0 gives false.
            val parametres = hashMapOf(
                "Available_Stock" to (item?.itemsAvailable ?: 0),
                "Has_Purchase_Limit" to (this.item?.userPurchaseLimit != 0),
                "Has_Default_Payment_Method" to (defaultPaymentMethod != null),
                "Is_Saved_Payment_Method " to (if (defaultPaymentMethod?.providerType == "adyenSavedPaymentMethod") true else null),
                "Payment_Method" to null,
                "Payment_Provider" to null,
                "3DS_Error_Message" to userRepo.getAppSettings().showCardIssueWarning,
                "Item_Id" to itemId,
                "Store_Id" to store_id,
                "Item_Type" to this.item?.itemTypeForTrackingValue()
            )
            analytics.logEventInternal(AnalyticsEvent.SCREEN_CHECKOUT, parametres)

            // Sets a user attribute alongside the event, true when no default method is known at
            // tracking time.
            analytics.setAmplitudeUserAttributes(
                mapOf(
                    "No_Default_Or_Saved_Payment_Method" to (defaultPaymentMethod == null)
                )
            )

            hasTrackedScreen = true
        }
    }


    fun trackEvent(event: AnalyticsEvent, map: Map<String, Any?>?) {
        // A null map is sent as an empty parameter map.
        analytics.logEvent(event, map ?: emptyMap())
    }

    /*
     * Gets the price calculation. Will pull from the saved state, or if the
     * saved state does not contain the calculation, it will load the value from the server,
     * blocking until it arrives, and return it.
     */
    fun getPriceCalculation(quantity: Int): PriceCalculation? {
        val itemId = item?.information?.itemId
        // Without an item id nothing can be priced, so a bare Exception is emitted synchronously
        // with setValue and null is returned.
        if (itemId == null) {
            errorEvents.setValue(Exception())
            return null
        }
        // try to first get the value from the saved state
        state.get<List<PriceCalculation>>("priceCalculations")?.let { priceCalculations ->
            priceCalculations.firstOrNull { it.quantity == quantity }?.let { calculation ->
                return calculation
            }
        }

        // if the calculation was not found in the saved state, pull the calculations from the server
        // and cache them there
        val calculations = runBlocking {
            async(Dispatchers.IO, block = PriceCalculationCoroutine(this@EmbeddedCheckoutViewModel)).await().also { calculations ->
                state["priceCalculations"] = calculations
            }
        }
        priceCalculationsLoaded = true
        // For example, with cached quantities 1 and 2, a request for 3 refetches and returns null
        // if the new list also lacks 3.
        return calculations?.firstOrNull { it.quantity == quantity }
    }

    fun refreshPaymentMethods(forcePaymentMethodRefresh: Boolean) {
        // Runs in viewModelScope, so both order creation and polling stop when the view model is
        // cleared; a null id from createOrder skips polling.
        viewModelScope.launch {
            // Without a stored order id the item is reserved first.
            (orderId ?: createOrder())?.let { pollOrderState(forcePaymentMethodRefresh, it) }
        }
    }

    fun getPaymentMethods(): ArrayList<PaymentMethods>? =
        paymentMethodsResponse?.paymentMethods

    /**
     * Keeps only saved cards whose status is ACTIVE; returns null, not an empty list, when there
     * is no response.
     */
    fun getSavedPaymentMethods(): ArrayList<PaymentMethods>? = getPaymentMethods()
        ?.filter { paymentOption -> paymentOption.providerType == "adyenSavedPaymentMethod" && paymentOption.cardStatus == CardStatus.ACTIVE }
        ?.toCollection(ArrayList())

    /**
     * FAKE_DOOR vouchers are excluded here and in hasVoucherPaymentMethod alike.
     */
    fun getVoucherPaymentMethods(): ArrayList<PaymentMethods>? = getPaymentMethods()
        ?.filter { paymentOption -> paymentOption.paymentProvider == "VOUCHER" && paymentOption.paymentType != PaymentType.FAKE_DOOR }
        ?.toCollection(ArrayList())

    val selectedPaymentOption: PaymentMethods? get() = state["selectedPaymentOption"]

    // The method the sheet will pay with (the same saved-state entry as selectedPaymentOption)
    var selectedPaymentMethod: PaymentMethods?
        get() = selectedPaymentOption
        set(value) {
            // Writes the same key that selectPaymentMethod writes, so both setters are
            // interchangeable.
            state["selectedPaymentOption"] = value
        }

    fun selectPaymentMethod(selectedPaymentMethod: PaymentMethods) {
        state["selectedPaymentOption"] = selectedPaymentMethod
    }

    fun isCharityItem() = item?.itemType == "CHARITY"

    fun isManufacturer() = item?.store?.isManufacturer ?: false

    /**
     * Orders saved methods first, then one HEADER row, then the rest; for example, [savedA, card,
     * savedB] becomes [savedA, savedB, HEADER, card]. Unlike getSavedPaymentMethods, saved cards
     * of any status are included.
     */
    fun getPaymentMethodWrappers(): ArrayList<PaymentMethodWrapper> {
        val finalList = ArrayList<PaymentMethodWrapper>()
        val savedCards = ArrayList<PaymentMethodWrapper>()
        val activeCards = ArrayList<PaymentMethodWrapper>()
        getPaymentMethods()?.forEach { paymentOption ->
            if (paymentOption.providerType == "adyenSavedPaymentMethod") {
                savedCards.add(PaymentMethodWrapper(paymentOption, ListOptionType.PAYMENT_OPTION))
            } else {
                activeCards.add(PaymentMethodWrapper(paymentOption, ListOptionType.PAYMENT_OPTION))
            }
        }

        // The header appears only when at least one saved card exists, so a list without saved
        // cards starts directly with the other methods.
        if (savedCards.size > 0) {
            finalList.addAll(savedCards)
            finalList.add(PaymentMethodWrapper(null, ListOptionType.HEADER))
        }
        finalList.addAll(activeCards)
        return finalList
    }

    fun getStoreName(): String = item?.store?.storeNameAndBranch ?: ""

    fun getErrorLiveData(): EventFlow<Throwable> {
        // Returns the same flow instance as errorLiveData.
        return errorEvents;
    }

    /**
     * cancels the pending order and removes its id from the saved state
     */
    fun cancelOrder() {
        val orderId = this.orderId
        // Null or empty ids end the call without any request or event.
        if (orderId.isNullOrEmpty()) {
                    return;
        }
        viewModelScope.launch  {
            // On success the resulting state is posted and the id dropped, so a later refresh
            // starts a new order.
            orderRepository.cancelOrder(state.get<String>("orderId")!!).onSuccess { orderInfo ->
                    cancelOrderStateLiveData.postValue(orderInfo.state)
                    state.remove<String>("orderId")
                }.onFailure { error ->
                    orderCancelFailed = true
                    errorEvents.postValue(error)
                }
        }
    }

    fun getFormattedPrice(quantity: Int): String {
        return if (priceCalculationsLoaded) {
            // May trigger a blocking fetch when the requested quantity is not cached; before the
            // first load the result is an empty string.
            getPriceCalculation(quantity)?.priceIncludingTaxes.format(1)
        } else {
            ""
        }
    }

    fun hasSavedPaymentMethod(): Boolean {
        // Both checks return false when paymentMethodsResponse is null.
        return getPaymentMethods()?.any { paymentOption ->
            paymentOption.providerType == "adyenSavedPaymentMethod"
                    && paymentOption.cardStatus == CardStatus.ACTIVE
        } ?: false
    }

    fun hasVoucherPaymentMethod(): Boolean {
        return getPaymentMethods()?.any { paymentOption ->
            paymentOption.paymentProvider == "VOUCHER"
                    && paymentOption.paymentType != PaymentType.FAKE_DOOR
        } ?: false
    }

    /**
     * polls the status of the current order. This keeps looping and only stops
     * once the order reaches a final state or a request fails.
     *
     * Stopping criteria include:
     *
     * - order is reserved, paid, redeemed, aborted, aborted by the user or cancelled
     * - the status request fails
     * - 30 minutes of trying without a final state
     */
    private suspend fun pollOrderState(
        forcePaymentMethodRefresh: Boolean,
        orderId: String
    ) {
        // The timeout counts from the first poll and is checked only when a non-final state comes
        // back.
        var start = System.currentTimeMillis()
        val maxDuration = TimeUnit.MINUTES.toMillis(30)
        var shouldStop = false
        var delayMs: Long = 0

        while (true) {
            // The first request is sent immediately because delayMs starts at 0.
            delay(delayMs)
            val result = orderRepository.getOrderStatus(orderId)
            result.getOrNull()?.let { orderInfo ->
                when (orderInfo.state) {
                    OrderInfo.OrderInfoState.RESERVED -> {
                        shouldStop = true
                        // Emits true only when a forced refresh was requested and a default method
                        // is known; otherwise false.
                        loadingLiveData.postValue(forcePaymentMethodRefresh && (defaultPaymentMethod != null))
                    }

                    OrderInfo.OrderInfoState.PAID,
                    OrderInfo.OrderInfoState.REDEEMED,
                    OrderInfo.OrderInfoState.ABORTED,
                    OrderInfo.OrderInfoState.USER_ABORTED,
                    OrderInfo.OrderInfoState.CANCELLED -> shouldStop = true
                    else ->  {
                        val now = System.currentTimeMillis()
                        if (now - start > maxDuration) {
                            shouldStop = true
                            timeoutLiveData.postValue(true)
                        } else if (delayMs <= 4000L) {
                            delayMs += 1000
                        }
                    }
                }
            }

            // A failed status request is emitted through setValue and ends polling without a
            // retry.
            result.exceptionOrNull()?.let { throwable ->
                errorEvents.setValue(throwable)
                shouldStop = true
            }

            // Every stop path returns here; no branch breaks the loop earlier.
            if (shouldStop)  return
        }
    }
}
