package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher

/**
 * The add-voucher screen's state: sending, added, or refused with the message to show.
 */
sealed class VoucherUi {
    object Loading : VoucherUi()

    class Added(val voucherId: String?) : VoucherUi()

    class Error(val messageRes: Int) : VoucherUi()
}
