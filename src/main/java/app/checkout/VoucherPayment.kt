/*
 * Payment event for voucher payment holding a PaymentMethods value; it differs from
 * VoucherFakeDoor only in its serial name.
 */
package app.checkout

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Voucher.Voucher")
class VoucherPayment(val method: PaymentMethods) : PaymentEvent()
