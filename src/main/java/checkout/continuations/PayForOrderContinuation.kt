package checkout.continuations

import app.checkout.PaymentStateThrown
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * Authorizes the payment for the order and finishes the order once the
 * payment has gone through.
 */
internal suspend fun PaymentViewModel.payForOrder(
    orderId: String,
    payload: AuthorizationPayload,
    paymentMethods: PaymentMethods,
    action: Long
) {
    // sessionId must be set before this call or the assertion throws.
    val res =
        paymentRepository.payForOrder(orderId, payload, paymentMethods.paymentProvider, sessionId!!)

    // A failed payment request ends the flow with the error.
    res.exceptionOrNull()?.let { events.value = PaymentStateThrown(it) }
    res.getOrNull()?.let {
        it.paymentId?.let { id ->
            savedStateHandle.set("paymentId", id)
            registerPayment(action, paymentMethods, orderId, id, false)
        }
        // These states mean payment already went through, so the order finishes without the status
        // and biometrics checks below.
        if (it.state == OrderState.AUTHORIZED  || it.state == OrderState.CAPTURED  || it.state == OrderState.REDEEMED) {
            finishOrder(it.orderId!!)
            return
        }
        val payId = it.paymentId
        // Without a payment id the status cannot be polled, so the flow stops.
        if (payId == null || payId.isEmpty()) {
            return
        }

        savedStateHandle.set("paymentId", it.paymentId)
        // check the payment status
        if (!getPaymentStatus(payId)) return
        // a stored card also fetches the biometrics data
        if (payload.storePaymentCard) {
            paymentRepository.getBioData(payId).getOrNull()?.let { response ->
                biometricsResponse = response
            }
        }
        // The order finishes only after the payment status succeeded and the order is confirmed.
        if (isOrderConfirmed(it.orderId)) finishOrder(it.orderId!!)
    }
}
