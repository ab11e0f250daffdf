/*
 * Serializable payment event that carries a stored payment method together with the showZipcode
 * flag.
 */
package app.checkout

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.StoredCreditCard")
class StoredCreditCardState(
    @Contextual val method: StoredPaymentMethod,
    val showZipcode: Boolean
) : PaymentEvent()
