/*
 * Singleton payment event with no fields, so only its serial name identifies it when serialized.
 */
package app.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Braintree.Venmo")
object VenmoState : PaymentEvent() {}
