/*
 * Cancels an order through the payment repository and posts the outcome as an event on the view
 * model's event stream.
 */
package checkout.continuations

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import app.checkout.PaymentStateThrown
import app.checkout.ResultOrder

internal suspend fun PaymentViewModel.cancelOrder(orderId: String) {
    paymentRepository.cancelOrder(orderId).onSuccess {
        // A null order state throws here instead of posting a result.
        eventLiveData.postValue(ResultOrder(it.state ?: throw Exception("Null from server")))
    }.onFailure {
        eventLiveData.postValue(PaymentStateThrown(it))
    }
}
