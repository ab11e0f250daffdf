/*
 * Handles loaded voucher details. The activity always shows them first. Only a voucher whose
 * filter type is not NONE goes on to storeFilter, keyed by the voucher id from the pair's first
 * element.
 */
package app.activity

import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.response.VoucherDetails

internal class VoucherDetailsSaveLambda(private val activity: VoucherDetailActivity) : Function1<Pair<String, VoucherDetails>, Unit> {
    override fun invoke(data: Pair<String, VoucherDetails>) {
        val details = data.second
        activity.showVoucherDetails(details)
        if (details.filterType != FilterType.NONE) {
            activity.viewModel.storeFilter(data.first, details)
        }
    }
}
