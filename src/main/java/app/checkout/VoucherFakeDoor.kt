/*
 * Payment event for the voucher fake-door flow, carrying the selected PaymentMethods value.
 */
package app.checkout

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Voucher.FakeDoor")
class VoucherFakeDoor(val method: PaymentMethods) : PaymentEvent()
