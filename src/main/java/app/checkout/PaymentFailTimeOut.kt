/*
 * Payment-timeout event as a serializable singleton with a fixed serial name.
 */
package app.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.TimeOut")
object PaymentFailTimeOut : PaymentEvent()
