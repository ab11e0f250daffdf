/*
 * Error observer that passes any Throwable to ViewUtils.showError, which shows it in the voucher
 * activity.
 */
package app.activity

import app.ui.util.ViewUtils
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

internal class VoucherErrorLambda(private val activity: VoucherDetailActivity) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        ViewUtils.showError(activity, throwable)
    }
}
