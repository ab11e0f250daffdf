/*
 * Serializable payment event holding a general Action taken from a payment response.
 */
package app.checkout

import com.adyen.checkout.components.model.payments.response.Action
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The field is typed as the base Action, so its contextual serializer must handle whichever Action
 * subtype is stored.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.RedirectAction")
class RedirectAction(@Contextual val action: Action) : PaymentEvent()
