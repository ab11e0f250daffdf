package contactus

import app.analytics.AnalyticsEvent
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel

/**
 * On success the EMAIL_CONFIRMED state goes out through errorLiveData, which makes the popup show
 * the email-confirmed texts.
 */
suspend fun ContactUsViewModel.sendConfirmDuplicateAction(email: String) {
    val confirmDuplicateMessagesResult =
        contactUsRepository.sendConfirmationForMoreMessages(email)
    if (confirmDuplicateMessagesResult.isSuccess) {
        sendingLiveData.l(false)
        tracker.l(AnalyticsEvent.ACTION_CONTACT_COMPLETED)
        errorLiveData.l(ContactUsActivity.ContactUsState.EMAIL_CONFIRMED)
    }

    confirmDuplicateMessagesResult.exceptionOrNull()?.let {
        sendingLiveData.l(false)
        nullableLiveData.l(it)
    }
}
