/*
 * Builds the fixed request that tells the backend which payment types the app can show, grouped by
 * provider; each call returns a new request with the same content.
 */
package requests

import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequestItem

/**
 * Requests the app sends as they are: the payment methods request names, per provider, the types
 * the payment sheet can handle.
 */
object RequestFactory {

    /**
     * Types go out as their enum constant names, so renaming a PaymentType constant changes what
     * the server receives; Adyen lists fifteen types, Braintree one and vouchers two.
     */
    fun createPaymentMethodsRequest(): PaymentMethodsRequest = PaymentMethodsRequest(
        arrayListOf(
            PaymentMethodsRequestItem(
                "ADYEN",
                listOf(
                    PaymentType.CREDITCARD, PaymentType.BCMCCARD, PaymentType.SEPA, PaymentType.IDEAL,
                    PaymentType.KLARNA, PaymentType.GIFTCARD, PaymentType.WALLET, PaymentType.PAYPAL,
                    PaymentType.SOFORT, PaymentType.DIRECT_BANKING, PaymentType.TRUSTLY, PaymentType.GIROPAY,
                    PaymentType.PAYONLINE, PaymentType.MBWAY, PaymentType.GOOGLEPAY
                ).map { it.name }
            ),
            PaymentMethodsRequestItem("BRAINTREE", listOf(PaymentType.VENMO.name)),
            PaymentMethodsRequestItem("VOUCHER", listOf(PaymentType.VOUCHER.name, PaymentType.FAKE_DOOR.name))
        )
    )
}
