/*
 * Serializable payment event that holds a single string payload under a fixed serial name.
 */
package app.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Twint")
class TwintState(val payload: String) : PaymentEvent()
