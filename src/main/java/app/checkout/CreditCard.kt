/*
 * Serializable payment event holding a card PaymentMethod and a flag for whether the zipcode field
 * is shown.
 */
package app.checkout

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The PaymentMethod is contextual, so its serializer must be registered in the serializers module.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.CreditCard")
class CreditCard(@Contextual val method: PaymentMethod, val showZipcode: Boolean) : PaymentEvent()
