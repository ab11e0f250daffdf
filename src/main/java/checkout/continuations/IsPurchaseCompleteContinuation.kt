package checkout.continuations

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.OrderState

/**
 * Asks for the current order's payment status and returns whether the purchase went through.
 */
internal suspend fun PaymentViewModel.isPurchaseComplete(): Boolean {
    val orderId = orderId ?: return false

    var isComplete = false
    paymentRepository.getPaymentStatus(orderId).onSuccess {
        // Only captured, redeemed and authorized count as complete; a missing order id or failed
        // request gives false.
        isComplete = when (it.state) {
            OrderState.CAPTURED,
            OrderState.REDEEMED,
            OrderState.AUTHORIZED -> true
            else -> false
        }
    }.onFailure {
        isComplete = false
    }
    return isComplete
}
