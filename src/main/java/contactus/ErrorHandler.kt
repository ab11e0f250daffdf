/*
 * Error callback that passes any Throwable to ViewUtils.showError with the activity as context.
 */
package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import app.ui.util.ViewUtils

class ErrorHandler(private val activity: ContactUsActivity) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        ViewUtils.showError(activity, p1)
    }
}
