package com.app.tgtg.activities.checkout.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.checkout.AdyenBiometrics
import app.checkout.PaymentEvent
import app.checkout.PaymentFailTimeOut
import app.checkout.PaymentRepository
import app.checkout.PaymentStateFailed
import app.checkout.PaymentStateThrown
import app.checkout.StoredCreditCardState
import app.checkout.UserAbortedPaymentState
import app.ui.util.KeystoreCipher
import checkout.continuations.payForOrder
import checkout.continuations.payWithBiometrics
import checkout.continuations.resumePaymentFlow
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import java.security.KeyPair
import java.security.PrivateKey
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import payment.PaymentRequest

/**
 * Pays one order with the method chosen at checkout: sends the authorization, polls the payment and
 * the order until they settle, and reports every step of the flow as a [PaymentEvent].
 */
class PaymentViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val paymentRepository: PaymentRepository,
    val cipherHolder: KeystoreCipher,
    private val analytics: EventTrackingManager
) : AndroidViewModel(application) {

    // One stream carries every step; the other names are the ones the flow's callers use.
    val events = MutableLiveData<PaymentEvent?>()
    val paymentEvents get() = events
    val eventLiveData get() = events
    val paymentState get() = events
    val stateLiveData get() = events
    val savedState: SavedStateHandle get() = savedStateHandle

    private val eventFlow = MutableSharedFlow<PaymentEvent>(extraBufferCapacity = 16)
    val analyticsEvents = MutableLiveData<AnalyticsEvent>()
    val loading = MutableLiveData<Boolean>()

    var selectedMethods: PaymentMethods? = null
    var biometricsResponse: BiometricsResponse? = null
    var sessionId: String? = null
    var isRetrying = false
    var paymentInProgress = false
    var retryJob: Job? = null

    /** How long a pending payment or order is polled before the flow gives up, in ms. */
    val pollTimeout = 60_000L

    var orderId: String?
        get() = savedStateHandle.get<String>("orderId")
        set(value) = savedStateHandle.set("orderId", value)

    var returnUrl: String?
        get() = savedStateHandle.get<String>("returnUrl")
        set(value) = savedStateHandle.set("returnUrl", value)

    init {
        // Steps emitted from the polling coroutines reach the same stream the screen observes.
        viewModelScope.launch { eventFlow.collect { events.value = it } }
    }

    fun paymentEvents(): MutableSharedFlow<PaymentEvent> = eventFlow

    fun getCurrentPaymentMethod(): PaymentMethods? = selectedMethods

    fun clearState() {
        events.value = null
    }

    fun stopLoading() {
        loading.value = false
    }

    fun trackEvent(event: AnalyticsEvent, map: Map<String, Any?>) {
        analytics.logEvent(event, map)
    }

    fun trackDebugEvent(event: AnalyticsEvent, providerType: String?, paymentType: String?) {
        analytics.logEvent(
            event,
            mapOf("Provider_Type" to providerType, "Payment_Type" to paymentType, "Order_Id" to orderId)
        )
    }

    /**
     * A stored card the user pays for without the biometric prompt: it goes through Adyen's stored
     * card component, which asks for the security code.
     */
    fun onPaymentMethodChosen(method: PaymentMethods) {
        events.value = StoredCreditCardState(
            StoredPaymentMethod.SERIALIZER.deserialize(JSONObject(method.adyenPayload!!)),
            method.showZipcode
        )
    }

    /**
     * Pays with a stored card after the biometric prompt succeeded: the card data kept under the
     * card's keystore entry is decrypted and sent.
     */
    fun processPayment(orderId: String, startTime: Long, itemType: String?, method: PaymentMethods) {
        this.orderId = orderId
        val alias = method.cardIdentifier
        val keyPair = if (alias != null && cipherHolder.keyStore.containsAlias(alias)) {
            KeyPair(
                cipherHolder.keyStore.getCertificate(alias).publicKey,
                cipherHolder.keyStore.getKey(alias, null) as PrivateKey
            )
        } else null
        trackEvent(AnalyticsEvent.DEBUG_PLACE_ORDER_CALLED, mapOf("Item_Type" to itemType, "Order_Id" to orderId))
        viewModelScope.launch {
            payWithBiometrics(method, keyPair, "ContAuth", returnUrl ?: "", startTime, UUID.randomUUID().toString())
        }
    }

    /**
     * Sends the authorization for the current order; the answer is followed in [payForOrder].
     */
    fun submitPayment(
        request: AuthorizationPayload,
        method: PaymentMethods,
        redirectUrl: String,
        startTime: Long,
        idempotencyKey: String
    ) {
        val orderId = orderId ?: run {
            events.value = PaymentStateThrown(Exception("No order to pay"))
            return
        }
        request.returnUrl = redirectUrl
        sessionId = idempotencyKey
        selectedMethods = method
        loading.value = true
        viewModelScope.launch { payForOrder(orderId, request, method, startTime) }
    }

    /** Keeps what is needed to resume the flow once the provider returns to the app. */
    fun registerPayment(startTime: Long, method: PaymentMethods, orderId: String, paymentId: String, resumed: Boolean) {
        savedStateHandle.set("paymentId", paymentId)
        savedStateHandle.set("paymentProvider", method.paymentProvider)
        savedStateHandle.set("paymentStartTime", startTime)
        trackEvent(
            AnalyticsEvent.DEBUG_PAYMENTS_READY,
            mapOf("Order_Id" to orderId, "Payment_Id" to paymentId, "Resumed" to resumed)
        )
    }

    fun showProgress(provider: String, returnUrl: String, paymentId: String, orderId: String, resumed: Boolean) {
        savedStateHandle.set("paymentProvider", provider)
        savedStateHandle.set("paymentId", paymentId)
        this.returnUrl = returnUrl
        this.orderId = orderId
        savedStateHandle.set("resumePaymentFlow", resumed)
        loading.postValue(true)
    }

    fun onPaymentError(method: PaymentMethods) {
        trackEvent(AnalyticsEvent.CORE_PURCHASE_ERROR, mapOf("Type" to method.paymentType?.name))
        events.postValue(PaymentStateFailed(null))
    }

    /**
     * Polls the payment until it settles. True when it went through; otherwise the step that ends
     * the flow (an action for the user, a failure, a timeout) has been posted.
     */
    suspend fun getPaymentStatus(paymentId: String): Boolean {
        var wait = 0L
        val start = System.currentTimeMillis()
        while (true) {
            delay(wait)
            val response = paymentRepository.getPaymentStatus(paymentId).getOrElse {
                events.value = PaymentStateThrown(it)
                return false
            }
            when (response.state) {
                OrderState.AUTHORIZED, OrderState.CAPTURED, OrderState.PAID, OrderState.REDEEMED -> return true
                OrderState.ADDITIONAL_AUTHORIZATION_REQUIRED -> {
                    resumePaymentFlow(
                        PaymentRequest(
                            orderId ?: response.orderId ?: "",
                            paymentId,
                            response.paymentProvider ?: savedStateHandle.get<String>("paymentProvider") ?: "",
                            returnUrl ?: ""
                        )
                    )
                    return false
                }
                OrderState.FAILED, OrderState.ABORTED -> {
                    events.value = PaymentStateFailed(response.failureReason)
                    return false
                }
                OrderState.USER_ABORTED -> {
                    events.value = UserAbortedPaymentState
                    return false
                }
                else -> {
                    if (System.currentTimeMillis() - start > pollTimeout) {
                        events.value = PaymentFailTimeOut
                        return false
                    }
                    if (wait <= 4000) wait += 1000
                }
            }
        }
    }

    /**
     * Polls the order until it is paid (true) or ends otherwise (false).
     */
    suspend fun isOrderConfirmed(orderId: String?): Boolean {
        orderId ?: return false
        var wait = 0L
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start <= pollTimeout) {
            delay(wait)
            val state = paymentRepository.getOrderStatus(orderId).getOrNull()?.state ?: return false
            when (state) {
                OrderInfo.OrderInfoState.AUTHORIZED, OrderInfo.OrderInfoState.CAPTURED,
                OrderInfo.OrderInfoState.PAID, OrderInfo.OrderInfoState.REDEEMED -> return true
                OrderInfo.OrderInfoState.RESERVED -> if (wait <= 4000) wait += 1000
                else -> return false
            }
        }
        events.value = PaymentFailTimeOut
        return false
    }

    fun finishOrder(orderId: String) {
        loading.postValue(false)
        events.postValue(PaymentEvent.Completed(savedStateHandle.get<String>("paymentId") ?: orderId))
    }
}
