/*
 * Serializable payment event that wraps the PaymentMethod used for MBWay.
 */
package app.checkout

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Changing the SerialName string stops it matching data encoded under the old tag.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.MBWay")
class MBWay(@Contextual val method: PaymentMethod) : PaymentEvent()
