/*
 * Serializable payment event that carries one string payload under a fixed serial name.
 */
package app.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Vipps")
class VippsState(val payload: String) : PaymentEvent()
