/*
 * Posts the additional authorization payload again after a 2500 ms pause. If the payment status
 * check passes, it finishes the order once the order is confirmed. A stored-card request first
 * saves the biometric data fetched for the payment into biometricsResponse. A failed post is
 * emitted as PaymentStateThrown.
 */
package checkout.continuations

import app.checkout.PaymentStateThrown
import kotlinx.coroutines.delay
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload

internal suspend fun PaymentViewModel.retrySendAdditionalAuthPayload(
    orderId: String,
    paymentId: String,
    request: AuthorizationPayload
) {
    // isRetrying stays false while waiting and posting, and turns true once the post returns,
    // whether it succeeds or fails.
    isRetrying = false
    // Wait before posting the additional auth payload once more
    delay(2500)
    val result = paymentRepository.sendAdditionalAuthPayload(orderId, paymentId, request)
    result.getOrNull()?.let {
        isRetrying = true
        if (getPaymentStatus(it.paymentId!!)) {
            if (!request.storePaymentCard) {
                if (isOrderConfirmed(it.orderId)) finishOrder(it.orderId!!)
            } else {
                paymentRepository.getBioData(it.paymentId!!).getOrNull()?.also { biometrics ->
                    biometricsResponse = biometrics
                }
                if (isOrderConfirmed(it.orderId)) {
                    finishOrder(it.orderId!!)
                }
            }
        }
    }
    result.exceptionOrNull()?.let {
        isRetrying = true
        events.value = PaymentStateThrown(it)
    }
}
