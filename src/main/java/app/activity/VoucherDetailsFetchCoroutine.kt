/*
 * Loads one voucher's details from the view model's repository and posts the outcome as one-shot
 * events on the view model. A success posts the voucher id paired with the details, the shape
 * VoucherDetailsSaveLambda consumes, so the id travels with the data. A failure posts the
 * exception to errorLiveData instead.
 */
package app.activity

import app.events.Event
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel

internal class VoucherDetailsFetchCoroutine(
    private val viewModel: VoucherDetailViewModel,
    private val voucherId: String
) {

    suspend fun execute() {
        val result = viewModel.voucherRepository.getVoucherDetails(voucherId)
        if (result.isSuccess) {
            val details = result.getOrThrow()
            viewModel.voucherDetailsLiveData.value = Event(voucherId to details)
        }
        result.exceptionOrNull()?.let {
            viewModel.errorLiveData.value = Event(it)
        }
    }
}

/**
 * Fetches the voucher's details; they arrive through voucherDetailsLiveData, a failure through
 * errorLiveData.
 */
suspend fun VoucherDetailViewModel.getVoucher(voucherId: String) = VoucherDetailsFetchCoroutine(this, voucherId).execute()
