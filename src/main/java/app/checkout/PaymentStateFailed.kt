/*
 * A PaymentEvent subtype for a failure, carrying a reason that may be null.
 */
package app.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serialized type name apart from this class's own package.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.Failed")
class PaymentStateFailed(
    val reason:String?
): PaymentEvent()
