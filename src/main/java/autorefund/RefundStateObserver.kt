/*
 * Reacts to each refund state by showing the activity's ContactUsPopup for that state, after first
 * setting what dismissing the popup does.
 */
package autorefund

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import contactus.ContactUsPopup

class RefundStateObserver(
    private val activity: AutoRefundActivity
) : (ContactUsActivity.ContactUsState) -> Unit {
    override fun invoke(state: ContactUsActivity.ContactUsState) {
        // After REFUNDED, dismissing goes back through the back dispatcher; any other state closes
        // the activity with finish.
        if (state == ContactUsActivity.ContactUsState.REFUNDED) {
            (activity.dialogLazy.value as ContactUsPopup).dismissCallback = Runnable { activity.onBackPressedDispatcher.onBackPressed() }
        } else {
            (activity.dialogLazy.value as ContactUsPopup).dismissCallback = Runnable { activity.finish() }
        }
        (activity.dialogLazy.value as ContactUsPopup).showForState(state)
    }
}
