/*
 * Handles a tap on a voucher list row by opening VoucherDetailActivity for that row's voucher.
 * invoke reads the voucher from the item and passes its id under voucher_id, with flags that show
 * the toolbar and hide the button. It then starts the activity and applies a right-to-left slide.
 */
package app.payment.ui

import adapters.ListAdapter
import android.content.Intent
import android.view.View
import app.voucher.VoucherListItem
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.Voucher

class VoucherClickHandler(
    private val activity: PaymentDetailActivity,
) : (View?, ListAdapter, VoucherListItem, Int) -> Unit {

    override fun invoke(view: View?, adapter: ListAdapter, item: VoucherListItem, position: Int) {
        val model: Voucher = item.voucher

        val intent = Intent(
            activity,
            VoucherDetailActivity::class.java
        ).apply {
            putExtra(
                "voucher_id",
                model.id
            )
            putExtra("show_toolbar", true)
            putExtra("show_button", false)
        }

        activity.startActivity(intent)
        // overridePendingTransition has to follow startActivity so that the slide animations apply
        // to this transition.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)

    }
}
