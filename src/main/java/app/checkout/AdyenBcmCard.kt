/*
 * Payment event holding the Adyen payment method for the BcmCard flow.
 */
package app.checkout

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName string, not the class name, identifies this event when encoded polymorphically,
 * so changing it stops data written under the old string from decoding.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.BcmCard")
class AdyenBcmCard(val method: @Contextual PaymentMethod) : PaymentEvent()
