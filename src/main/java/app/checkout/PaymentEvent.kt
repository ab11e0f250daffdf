package app.checkout

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A step of the payment flow the checkout screen acts on; each subtype carries its serial name, so
 * encoded steps decode back to the same subtype.
 */
@Serializable
sealed class PaymentEvent {

    /** The payment went through; the flow hands over to post-purchase. */
    @Serializable
    @SerialName("com.app.tgtg.activities.checkout.PaymentState.Completed")
    class Completed(val paymentId: String?) : PaymentEvent()

    /** A donation item: nothing is paid through a provider, the order completes at once. */
    @Serializable
    @SerialName("com.app.tgtg.activities.checkout.PaymentState.Charity.Dummy")
    class ShowCharityDummy(val method: PaymentMethods) : PaymentEvent()
}
