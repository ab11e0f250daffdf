/*
 * Sends the refund choice through the repository and clears the sending flag whatever the outcome.
 */
package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

suspend fun ContactUsViewModel.sendRefundChoiceContinuation(request: ConsumerRefundChoiceRequest) {
    val result = contactUsRepository.sendRefundChoice(request)
    result.onSuccess {
        sendingLiveData.postValue(false)
        // Success is posted to errorLiveData as the EMAIL_CONFIRMED state, while a failure posts
        // the Throwable to nullableLiveData instead.
        errorLiveData.postValue(ContactUsActivity.ContactUsState.EMAIL_CONFIRMED)
    }
    result.onFailure { error ->
        sendingLiveData.postValue(false)
        nullableLiveData.postValue(error)
    }
}
