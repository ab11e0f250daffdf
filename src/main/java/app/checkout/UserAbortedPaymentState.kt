/*
 * Data-free singleton event marking that the user aborted payment, so every occurrence is the same
 * instance.
 */
package app.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.UserAbort") object UserAbortedPaymentState : PaymentEvent()
