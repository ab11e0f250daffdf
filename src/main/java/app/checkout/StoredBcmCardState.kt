/*
 * Serializable payment event that wraps a PaymentMethods value.
 */
package app.checkout

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, so renaming the Kotlin class leaves the serialized form unchanged.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.StoredBcmCard")
class StoredBcmCardState(val method: PaymentMethods) : PaymentEvent()
