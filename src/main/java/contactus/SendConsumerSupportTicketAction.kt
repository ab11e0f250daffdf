package contactus

import android.app.Application
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse

suspend fun ContactUsViewModel.sendConsumerSupportTicketAction(message: String) {
    // If the upload returns null, the ticket is sent with no image URLs.
    val uploadedImageUrls = uploadPictureUrls() ?: arrayOf()
    val supportRequest =
        ConsumerSupportRequest(
            uploadedImageUrls,
            message,
            getApplication<Application>().getString(selectedCategory?.titleRes ?: selectedIssueType!!.titleRes),
            selectedIssueType,
            selectedCategory,
            order?.orderId,
            RefundType.values().map { it.name }.toTypedArray(),
            userRepository.getUser().userId,
            true
        )
    val result = contactUsRepository.sendConsumerSupportTicket(supportRequest)
    if (result.isSuccess) {
        // A success result whose value is not a ConsumerSupportResponse posts null.
        val sendMessageResponse = result.getOrNull() as? ConsumerSupportResponse
        sendingLiveData.l(false)
        supportResponseLiveData.l(sendMessageResponse)
    }

    result.exceptionOrNull()?.let {
        sendingLiveData.l(false)
        nullableLiveData.l(it)
    }
}
