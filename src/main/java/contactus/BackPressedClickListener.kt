/*
 * Click handler that forwards any tap to the activity's back dispatcher, running its registered
 * back callbacks.
 */
package contactus

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class BackPressedClickListener(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
