/*
 * Submits the contact form by picking a send routine from the entry data's support type ordinal,
 * and turns any failure into feedback for the user.
 */
package contactus

import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import app.sheet.ConfirmPopup
import retrofit2.HttpException
import app.ui.util.ViewUtils

suspend fun ContactUsActivity.sendRequestContinuation() {
    try {
        // Dispatch on the first or second form type
        when (viewModel.getEntryData()?.supportType?.ordinal) {
            0 -> sendFirstFormRequest()
            1 -> sendSecondFormRequest()
            else -> {}
        }
    } catch (e: Throwable) {
        // Display failure error. Exception case code 413 => attachment failure
        if (e is HttpException && e.code() == 413) {
            val popup = ConfirmPopup(this)
            popup.setTitleRes(R.string.contact_us_error_submit_invalid_attachment)
            popup.setDescriptionRes(R.string.contact_us_error_submit_failure_files_too_big)
            popup.setPositiveTextRes(R.string.contact_us_error_submit_popup_okay_btn)
            popup.show()
            setSendEnabled(true)
        } else {
            ViewUtils.showError(this, e)
            setSendEnabled(true)
        }
        // Only the failure path hides loading and re-enables sending here; on success neither
        // happens in this function.
        hideLoading()
    }
}
