/*
 * Payment event carrying the app's own PaymentMethods value for the Biometrics flow.
 */
package app.checkout

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This field is not contextual, so PaymentMethods needs its own compile-time serializer.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Biometrics")
class AdyenBiometrics(val method: PaymentMethods) : PaymentEvent()
