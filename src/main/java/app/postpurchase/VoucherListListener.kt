/*
 * Callback that receives the vouchers once they have been loaded.
 */
package app.postpurchase

import com.app.tgtg.model.remote.voucher.Voucher

interface VoucherListListener {
    fun onVouchersLoaded(vouchers: List<Voucher>)
}
