/*
 * Sends the user's refund choice for the saved support ticket and turns the result into UI flows.
 * On success it stops loading, logs the choice and emits a popup state. On failure it stops
 * loading and emits the exception through successState.
 */
package autorefund

import app.analytics.AnalyticsEvent
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundViewModel
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse

suspend fun sendRefundChoiceCoroutine(
    viewModel: AutoRefundViewModel,
    refundType: RefundType
) {
    // The ticket is read from this saved-state key; if it is missing, refundId is null and the
    // request is still sent.
    val supportTicketResponse =
        viewModel.savedStateHandle.get<ConsumerSupportResponse>("supportTicketResponse")
    val request = ConsumerRefundChoiceRequest(
        refundId = supportTicketResponse?.refundingUuid,
        refundType = refundType,
    )

    viewModel.contactUsRepository.sendRefundChoice(request).apply {
        if (isSuccess) {
            viewModel.loadingState.value.emit(false)
            viewModel.screenSource.logEvent(AnalyticsEvent.ACTION_COMPENSATION_SELECTED, "Answer", true)

            // Only these two refund types emit a state; any other type emits nothing more.
            when (refundType) {
                RefundType.ORIGINAL_PAYMENT -> viewModel.errorState.value.emit(
                    ContactUsActivity.ContactUsState.REFUNDED
                )
                RefundType.REFUSE_REFUND -> viewModel.errorState.value.emit(
                    ContactUsActivity.ContactUsState.EMAIL_CONFIRMED
                )
                else -> {}
            }
        }
        // This is checked apart from isSuccess; only a failed result yields an exception here.
        exceptionOrNull()?.let {
            viewModel.loadingState.value.emit(false)
            viewModel.successState.value.emit(it)
        }
    }
}
