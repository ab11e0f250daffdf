/*
 * Loads the voucher list from the view model's voucherRepository. It posts the result to voucher
 * on success and the error to successEvents on failure.
 */
package app.payment.ui

import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.PaymentDetailViewModel

suspend fun getVoucherListCoroutine(viewModel: PaymentDetailViewModel) = viewModel
.voucherRepository
.getVoucherList()
.apply {
    onSuccess { success ->
        viewModel.voucher.setValue(success)
    }
}.onFailure { error: Throwable ->
    viewModel.successEvents.setValue(error)
}
