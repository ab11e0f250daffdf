/*
 * Serializable payment event that wraps the PaymentMethod used for Ideal.
 */
package app.checkout

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding this event throws if no contextual serializer for PaymentMethod is registered.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Ideal")
class Ideal(@Contextual val method: PaymentMethod) : PaymentEvent()
