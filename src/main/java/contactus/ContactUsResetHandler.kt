/*
 * No-argument callback that clears the contact form through the activity's resetForm.
 */
package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class ContactUsResetHandler(private val activity: ContactUsActivity) : () -> Unit {
    override fun invoke() {
        activity.resetForm()
    }
}
