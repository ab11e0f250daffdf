package app.checkout

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Pay with the Adyen method by redirecting to its provider. */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Sepa")
class ShowSepa(@Contextual val method: PaymentMethod) : PaymentEvent()
