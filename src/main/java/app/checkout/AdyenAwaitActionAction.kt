/*
 * Wraps an Adyen AwaitAction so it can travel as a serializable payment event.
 */
package app.checkout

import com.adyen.checkout.components.model.payments.response.AwaitAction
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The action is contextual, so a serializer for it must be registered in the serializers module,
 * or encoding fails at runtime.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.AwaitActionAction")
class AdyenAwaitActionAction(val action: @Contextual AwaitAction) : PaymentEvent()
