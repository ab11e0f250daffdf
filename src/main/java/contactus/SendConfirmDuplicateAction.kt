/*
 * Confirms with the server that more messages may be sent for the given email, then logs the
 * completed contact event and signals the EMAIL_CONFIRMED state.
 */
package contactus

import app.analytics.AnalyticsEvent
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel

suspend fun ContactUsViewModel.sendConfirmDuplicateAction(email: String) {
    val confirmDuplicateMessagesResult =
        contactUsRepository.sendConfirmationForMoreMessages(email)
    if (confirmDuplicateMessagesResult.isSuccess) {
        sendingLiveData.postValue(false)
        tracker.logEvent(AnalyticsEvent.ACTION_CONTACT_COMPLETED)
        // The success state is posted on errorLiveData; ContactUsPopup maps EMAIL_CONFIRMED to the
        // email-confirmed texts.
        errorLiveData.postValue(ContactUsActivity.ContactUsState.EMAIL_CONFIRMED)
    }

    // On failure the sending flag is cleared and the throwable is posted, with no analytics event
    // logged.
    confirmDuplicateMessagesResult.exceptionOrNull()?.let {
        sendingLiveData.postValue(false)
        nullableLiveData.postValue(it)
    }
}
