/*
 * Observer callback that hands each ContactUsState it receives straight to the activity's
 * renderState.
 */
package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class ContactUsStateHandler(private val activity: ContactUsActivity) : (ContactUsActivity.ContactUsState) -> Unit {
    override fun invoke(p1: ContactUsActivity.ContactUsState) {
        activity.renderState(p1)
    }
}
