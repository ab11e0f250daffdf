/*
 * Payment event carrying a plain string payload as its only data.
 */
package app.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A String payload needs no contextual serializer, unlike the Adyen method events.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.BcmMobile")
class AdyenBcmMobile(val payload: String) : PaymentEvent()
