/*
 * Forwards support-ticket submissions, refund choices and picture uploads to the injected TgtgApi
 * and holds no state of its own. Each method's return type is inferred, so callers get exactly
 * what the matching API call returns.
 */
package app.event2

import app.api.TgtgApi
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest

import java.util.ArrayList

import okhttp3.MultipartBody

class ContactUsRepository(private val apiService: TgtgApi) {
    suspend fun sendBusinessSupportTicket(businessSupportRequest: BusinessSupportRequest) =
        apiService.submitBusinessSupport(businessSupportRequest)

    suspend fun sendConsumerSupportTicket(consumerSupportRequest: ConsumerSupportRequest) =
        apiService.submitConsumerSupport(consumerSupportRequest)

    suspend fun sendConfirmationForMoreMessages(supportId: String) =
        apiService.confirmConsumerSupport(supportId)

    suspend fun sendRefundChoice(consumerRefundChoiceRequest: ConsumerRefundChoiceRequest) =
        apiService.submitConsumerRefundChoice(consumerRefundChoiceRequest)

    /**
     * The list of multipart parts is passed on as given; an empty list is not checked here.
     */
    suspend fun uploadFiles(multiPart: ArrayList<MultipartBody.Part>) =
        apiService.uploadSupportPictures(multiPart)
}
