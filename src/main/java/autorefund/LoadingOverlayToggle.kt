/*
 * Shows or hides the refund screen's loading popup. A single LoadingPopup is kept in the
 * activity's database field.
 */
package autorefund

import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import app.sheet.LoadingPopup

class LoadingOverlayToggle(
    private val activity: AutoRefundActivity
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            // The popup is created on the first show and reused after that.
            activity.database ?: LoadingPopup(activity).also { activity.database = it }
            activity.database!!.showAtView(activity.binding.root)
        } else activity.database?.dismissPopup()
    }
}
