/*
 * Click callback that cancels the activity's dialog, whichever view was clicked.
 */
package contactus

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class DismissDialogHandler(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        activity.dialog.cancel()
    }
}
