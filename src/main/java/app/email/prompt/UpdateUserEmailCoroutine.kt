/*
 * Sends the order-confirmation email address for an order through the view model's API service and
 * reports the outcome through callbacks. On success it logs the accepted event, skipped when the
 * tracking manager is null, before calling onSuccess; on failure the error goes to onError.
 */
package app.email.prompt

import app.analytics.AnalyticsEvent
import com.app.tgtg.activities.postpurchase.email.EmailPromptViewModel
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest

internal class UpdateUserEmailCoroutine(
    private val model: EmailPromptViewModel,
    private val orderId: String,
    private val email: String,
    private val onSuccess: () -> Unit,
    private val onError: (Throwable) -> Unit
) {

    suspend fun execute() {
        val response = model.apiService.sendOrderConfirmedEmail(
            orderId,
            OrderConfirmedEmailRequest(email)
        )
        response
            .onSuccess {
                model.eventTrackingManager?.logEvent2(AnalyticsEvent.ACTION_EMAIL_POST_PURCHASE_ACCEPTED)
                onSuccess()
            }
            .onFailure { error ->
                onError(error)
            }
    }
}
