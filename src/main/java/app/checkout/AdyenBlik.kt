/*
 * Payment event holding the Adyen payment method used for Blik.
 */
package app.checkout

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * PaymentMethod is contextual, so its serializer is looked up in the serializers module at
 * runtime.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Blik")
class AdyenBlik(val method: @Contextual PaymentMethod) : PaymentEvent()
