/*
 * Click callback that opens the activity's selection dialog titled with the reason spinner string,
 * passing the fixed value 1.
 */
package contactus

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class ReasonSpinnerClickHandler(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        activity.showSelectionDialog(R.string.contact_us_reason_spinner_title, 1)
    }
}
