package app.discover

import app.databinding.FormBinding
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity

/**
 * The add-voucher submit: a blank code shows the error, otherwise it is tracked and sent.
 */
object VoucherSubmitAction {
    fun submit(activity: AddVoucherActivity, binding: FormBinding) {
        DispatchingConsumer(activity, 2, binding).accept(null)
    }
}
