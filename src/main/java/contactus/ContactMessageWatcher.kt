/*
 * Text-change callback that tells the activity whether the message field is blank, counting
 * whitespace-only text as blank.
 */
package contactus

import android.text.Editable
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class ContactMessageWatcher(private val activity: ContactUsActivity) : (Editable) -> Unit {
    override fun invoke(p1: Editable) {
        activity.updateMessageState(p1.toString().isBlank())
    }
}
