/*
 * Click handler that ignores the view and passes the step's vouchers to VoucherListOpener.
 */
package app.postpurchase

import android.view.View
import app.main.jobs.VoucherListOpener

class VoucherListInvoker(
    private val callback: VoucherListOpener,
    private val step: VoucherDetailsStep
) : (View) -> Unit {
    override fun invoke(view: View) {
        callback.onVouchersLoaded(step.voucherDetailsList)
    }
}
