/*
 * Click handler that opens the voucher's terms link in the in-app web view with zoom turned off.
 * It does nothing when the details or their link are missing.
 */
package app.activity

import android.view.View
import util.CoroutineUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity

internal class VoucherTermsClickLambda(private val activity: VoucherDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val details = activity.voucherDetails
        if (details != null && details.termsLink != null) {
            // The check above covers both non-null assertions.
            val termsLink = activity.voucherDetails!!.termsLink!!
            CoroutineUtils.openWebView(
                activity = activity,
                destination = "termsAndConditions",
                url = termsLink,
                titleRes = R.string.webview_terms_and_condition_title,
                allowZoom = false
            )
        }
    }
}
