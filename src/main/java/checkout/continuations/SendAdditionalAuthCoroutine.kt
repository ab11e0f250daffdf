/*
 * Sends an additional authorization payload for an order and moves the payment view model on from
 * the result. An UnknownHostException schedules a retry in viewModelScope, and any other failure
 * posts a thrown payment state. On success the code checks the payment status, fetches bio data if
 * the card is to be stored, and finishes the order once it is confirmed.
 */
package checkout.continuations

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.checkout.PaymentStateThrown
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import java.net.UnknownHostException
import kotlinx.coroutines.launch

internal suspend fun sendAdditionalAuthCoroutine(
    viewModel: PaymentViewModel,
    orderKey: String,
    authKey: String,
    authPayload: AuthorizationPayload,
) = with(viewModel) {
    // Cleared while the request runs and set back to true on both the failure and success
    // branches.
    paymentInProgress = false
    val result = paymentRepository.sendAdditionalAuthPayload(orderKey, authKey, authPayload)
    result.exceptionOrNull()?.let { exception ->
        paymentInProgress = true
        if (exception is UnknownHostException) {
            // The job is kept in retryJob, and this function returns without waiting for the
            // retry.
            retryJob = viewModelScope.launch {
                retrySendAdditionalAuthPayload(orderKey, authKey, authPayload)
            }
        } else {
            paymentState.postValue(PaymentStateThrown(exception))
        }
    } ?: run {
        val response = result.getOrThrow()
        paymentInProgress = true
        // Throws NullPointerException if the response has no paymentId.
        val paymentId = response.paymentId!!
        if (getPaymentStatus(paymentId)) {
            if (authPayload.storePaymentCard) {
                // A failed bio data call is ignored, and biometricsResponse keeps its previous
                // value.
                paymentRepository.getBioData(paymentId).getOrNull()?.let {
                    biometricsResponse = it
                }
            }
            val orderId = response.orderId
            if (isOrderConfirmed(orderId)) {
                finishOrder(orderId!!)
            }
        }
    }
    // Posted after either branch, including when a retry was only scheduled, unless an exception
    // escapes earlier.
    analyticsEvents.postValue(AnalyticsEvent.DEBUG_SEND_ADDITIONAL_AUTH)
}
