/*
 * Data-free singleton event for the voucher fake-door additional authentication step.
 */
package app.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("com.app.tgtg.activities.checkout.PaymentState.Voucher.FakeDoorAdditionalAuth") object VoucherFakeDoorAdditionalAuth : PaymentEvent()
