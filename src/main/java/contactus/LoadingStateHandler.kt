/*
 * Toggles the loading indicator and the send button in opposite directions: true shows loading and
 * disables sending, false reverses both.
 */
package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class LoadingStateHandler(private val activity: ContactUsActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            activity.showLoading()
            activity.setSendEnabled(false)
        } else {
            activity.hideLoading()
            activity.setSendEnabled(true)
        }
    }
}
