/*
 * Handles a loaded voucher list by opening VoucherDetailActivity for its first voucher, started
 * from the navigator's activity with a right-to-left slide.
 */
package app.main.jobs

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.Voucher
import app.postpurchase.VoucherListListener

/**
 * Opens the details page of the first voucher in a received list.
 */
class VoucherListOpener(
    private val activity : MainActivity
) : VoucherListListener {

    override fun onVouchersLoaded(voucherDetailsList : List<Voucher>) {
        val navigator = activity.navigator
        // An empty list throws here, since index 0 is read without a check.
        val voucher = voucherDetailsList[0]
        val hostActivity = navigator.activity
        val intent = Intent(hostActivity, VoucherDetailActivity::class.java)
        intent.putExtra("voucher_id", voucher.id)
        intent.putExtra("show_toolbar", true)
        intent.putExtra("show_button", false)
        hostActivity.startActivity(intent)
        // Called right after startActivity so the custom slide replaces the default transition.
        hostActivity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

}
