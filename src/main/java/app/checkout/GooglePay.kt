/*
 * Serializable payment event that wraps the PaymentMethod used for GooglePay.
 */
package app.checkout

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName is the polymorphic type tag, so moving or renaming the class leaves it
 * unchanged.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.GooglePay")
class GooglePay(@Contextual val method: PaymentMethod) : PaymentEvent()
