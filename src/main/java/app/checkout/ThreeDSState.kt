/*
 * Serializable payment event that wraps a ThreeDSecureObject, so that type must have its own
 * serializer.
 */
package app.checkout

import com.app.tgtg.model.remote.order.ThreeDSecureObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.ThreeDS")
class ThreeDSState(val obj: ThreeDSecureObject) : PaymentEvent()
