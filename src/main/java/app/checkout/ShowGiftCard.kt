package app.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Pay with the Adyen method given by its JSON payload, by redirecting to its provider. */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.GiftCard")
class ShowGiftCard(val payload: String) : PaymentEvent()
