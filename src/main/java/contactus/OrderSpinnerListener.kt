/*
 * Click handler that opens the activity's order picker, titled with the order spinner string, on
 * any tap.
 */
package contactus

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class OrderSpinnerListener(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val id = R.string.contact_us_order_spinner_title
        // 3 selects the order picker
        activity.showSpinner(id, 3)
    }
}
