/*
 * Callback that ignores its Boolean argument and shows a one-button confirm popup built from the
 * invalid-attachment title, the files-too-big description and an okay label.
 */
package contactus

import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import app.sheet.ConfirmPopup

class AttachmentErrorDialog(private val activity: ContactUsActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val popup = ConfirmPopup(activity)
        popup.setTitleRes(R.string.contact_us_error_submit_invalid_attachment)
        popup.setDescriptionRes(R.string.contact_us_error_submit_failure_files_too_big)
        popup.setPositiveTextRes(R.string.contact_us_error_submit_popup_okay_btn)
        popup.show()
    }
}
