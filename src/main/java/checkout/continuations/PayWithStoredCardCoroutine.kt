/*
 * Pays with a stored card by building an Adyen authorization request from the "bcmc" tag and the
 * card's identifier, then passing it to submitPayment with the caller's redirect URL, start time
 * and idempotency key.
 */
package checkout.continuations

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods

internal fun PaymentViewModel.payWithStoredBanContactCard(
    method: PaymentMethods,
    redirectUrl: String,
    startTime: Long,
    idempotencyKey: String
) {
    val customPayload = AdyenCustomPayload("bcmc", method.cardIdentifier!!).toJson()
    // storePaymentCard is true here, while the biometric path in payWithBiometrics sends false.
    val request = AuthorizationPayload(
        paymentType = method.paymentType!!.name,
        type = "adyenAuthorizationPayload",
        customPayload = customPayload,
        storePaymentCard = true
    )
    submitPayment(request, method, redirectUrl, startTime, idempotencyKey)
}
