/*
 * Sends a consumer support ticket in order: it uploads the attached pictures first, then builds
 * the request from the selected issue, category, order and user, and finally posts either the
 * response or the error to LiveData.
 */
package contactus

import android.app.Application
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import support.titleRes

suspend fun ContactUsViewModel.sendConsumerSupportTicketAction(message: String) {
    // A null upload result becomes an empty list, so the ticket is still sent without images.
    val uploadedImageUrls = ContactUsViewModel.uploadPictureUrls(this) ?: listOf()
    val supportRequest =
        ConsumerSupportRequest(
            uploadedImageUrls,
            message,
            getApplication<Application>().getString(selectedCategory?.titleRes ?: selectedIssueType!!.titleRes),
            selectedIssueType?.name,
            selectedCategory?.name,
            order?.orderId,
            RefundType.values().map { it.name }.toTypedArray(),
            userRepository.getUserData().userId,
            true
        )
    val result = contactUsRepository.sendConsumerSupportTicket(supportRequest)
    if (result.isSuccess) {
        // The safe cast yields null if the success value is not a ConsumerSupportResponse, and
        // that null is posted.
        val sendMessageResponse = result.getOrNull() as? ConsumerSupportResponse
        sendingLiveData.postValue(false)
        supportResponseLiveData.postValue(sendMessageResponse)
    }

    result.exceptionOrNull()?.let {
        sendingLiveData.postValue(false)
        nullableLiveData.postValue(it)
    }
}
