/*
 * Click handler that sends a view click through the activity's back-press dispatcher, like a
 * system back press.
 */
package app.activity

import android.view.View
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

internal class VoucherBackClickLambda(private val activity: VoucherDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
