/*
 * Forwards a true result to the activity's onConfirmed; a false result is ignored.
 */
package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class ConfirmationHandler(private val activity: ContactUsActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            activity.onConfirmed()
        }
    }
}
