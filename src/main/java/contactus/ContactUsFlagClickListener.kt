/*
 * Click handler that calls the activity's handleFlagClick with false, whichever view was tapped.
 */
package contactus

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class ContactUsFlagClickListener(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.handleFlagClick(false)
    }
}
