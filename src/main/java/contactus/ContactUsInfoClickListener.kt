/*
 * Click handler that forwards any tap to the owning activity's showInfo, ignoring the tapped view.
 */
package contactus

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class ContactUsInfoClickListener(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showInfo()
    }
}
