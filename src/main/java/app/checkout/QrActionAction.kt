/*
 * Serializable payment event holding a QrCodeAction taken from a payment response.
 */
package app.checkout

import com.adyen.checkout.components.model.payments.response.QrCodeAction
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The action is contextual, so a QrCodeAction serializer must be registered for both encoding and
 * decoding.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.QrActionAction")
class QrActionAction(@Contextual val action: QrCodeAction) : PaymentEvent()
