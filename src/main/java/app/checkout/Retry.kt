/*
 * Stateless payment event: a singleton object that is serialized by its type tag alone.
 */
package app.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Retry")
object Retry : PaymentEvent()
