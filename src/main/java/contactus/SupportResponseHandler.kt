/*
 * Routes a support response by its state string. A receipt-wait state with an existing request id
 * opens a duplicate-request warning, and an ORDER_CANCELLED state shows the cancelled popup. Every
 * other response goes to the activity's onSupportResponse.
 */
package contactus

import app.analytics.AnalyticsEvent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import app.sheet.ConfirmPopup

class SupportResponseHandler(private val activity: ContactUsActivity) : (ConsumerSupportResponse) -> Unit {
    override fun invoke(p1: ConsumerSupportResponse) {
        when {
            p1.supportRequestState == "AUTO_REFUND_EXISTING_REQUESTS_FOR_RECEIPT_WAIT" -> {
                p1.supportRequestId?.let { supportRequestId ->
                    activity.hideLoading()
                    // Loading is hidden and the warning screen is logged before the popup appears.
                    activity.viewModel.tracker.logEvent(AnalyticsEvent.SCREEN_CONTACT_DUPLICATE_WARNING)
                    // A support request id means a request for this receipt already exists: show the duplicate warning.
                    val duplicateRequestPopup = ConfirmPopup(activity)
                    duplicateRequestPopup.setTitleRes(R.string.contact_us_duplicate_message_title)
                    duplicateRequestPopup.setDescriptionRes(R.string.contact_us_duplicate_message_description)
                    duplicateRequestPopup.setPositiveTextRes(R.string.contact_us_duplicate_message_positive_btn)
                    // Accepting the warning runs RequestSupportAction with the existing request
                    // id; dismissing it runs ShowLoadingAction.
                    duplicateRequestPopup.setPositiveAction(
                        RequestSupportAction(
                            activity,
                            supportRequestId
                        )
                    )
                    duplicateRequestPopup.setNegativeTextRes(R.string.contact_us_duplicate_message_negative_btn)
                    duplicateRequestPopup.dismissAction = ShowLoadingAction(activity)
                    duplicateRequestPopup.show()
                    // Returning Unit makes the let block non-null, so the elvis fallback runs only
                    // when the request id is null.
                    Unit
                } ?: activity.onSupportResponse(p1)
                // Without an existing request id the response is handled as usual.
            }
            p1.supportRequestState == "ORDER_CANCELLED" -> {
                // The order is already cancelled
                activity.contactUsPopup.dismissCallback = Runnable { activity.resetForm() }
                activity.contactUsPopup.showForState(ContactUsActivity.ContactUsState.CANCELLED)
            }
            else -> activity.onSupportResponse(p1)
        }
    }
}
