/*
 * Sets the activity's filteredStores to the list that matches the voucher's filter type, for the
 * filter popup to read. WHITELIST takes the response's whitelist and BLACKLIST its blacklist. Any
 * other type leaves filteredStores as it was.
 */
package app.activity

import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse

internal class VoucherFilterResultLambda(private val activity: VoucherDetailActivity) : Function1<Pair<VoucherFilterResponse, VoucherDetails>, Unit> {
    override fun invoke(data: Pair<VoucherFilterResponse, VoucherDetails>) {
        val filterResponse = data.first
        val filterType = data.second.filterType
        when (filterType) {
            FilterType.WHITELIST -> activity.filteredStores = filterResponse.whitelist
            FilterType.BLACKLIST -> activity.filteredStores = filterResponse.blacklist
            else -> Unit
        }
    }
}
