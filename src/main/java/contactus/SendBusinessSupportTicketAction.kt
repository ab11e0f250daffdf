/*
 * Sends a business support ticket through the repository and reports the outcome on the view
 * model's LiveData fields, clearing the sending flag on both success and failure.
 */
package contactus

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsViewModel
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import retrofit2.HttpException

suspend fun ContactUsViewModel.sendBusinessSupportTicketAction(businessSupportRequestRequestBody: BusinessSupportRequest) {
    val sendBusinessSupportTicketResult =
        contactUsRepository.sendBusinessSupportTicket(businessSupportRequestRequestBody)
    // Success and failure are checked separately; a Result is exactly one of the two, so only one
    // block runs.
    if (sendBusinessSupportTicketResult.isSuccess) {
        sendingLiveData.postValue(false)
        successLiveData.postValue(true)
    }

    sendBusinessSupportTicketResult.exceptionOrNull()?.let {
        sendingLiveData.postValue(false)
        when (it) {
            is HttpException -> when (it.code()) {
                // HTTP 413 means the request body was too large, so the UI gets a dedicated
                // file-too-big signal; every other error goes to nullableLiveData.
                413 -> fileTooBigLiveData.postValue(
                    true
                )

                else -> nullableLiveData.postValue(
                    it
                )
            }

            else -> nullableLiveData.postValue(
                it
            )
        }
    }
}
