package app.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import org.json.JSONObject

/**
 * The Adyen payment method that the backend's method carries as its JSON payload; throws when it
 * carries none.
 */
fun PaymentMethods.toPaymentMethod(): PaymentMethod =
    PaymentMethod.SERIALIZER.deserialize(JSONObject(adyenPayload!!))
