/*
 * A PaymentEvent subtype that wraps the Throwable behind a failure.
 */
package app.checkout

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because of Contextual, the serializers module in use must supply a Throwable serializer, or
 * serialization fails.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.Thrown")
class PaymentStateThrown(@Contextual val throwable: Throwable): PaymentEvent()
