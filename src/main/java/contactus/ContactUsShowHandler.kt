/*
 * No-argument callback that calls the activity's showResult, always passing true.
 */
package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class ContactUsShowHandler(private val activity: ContactUsActivity) : () -> Unit {
    override fun invoke() {
        activity.showResult(true)
    }
}
