package checkout.continuations

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.CoroutineScope

/**
 * The checkout list's remove action for one saved payment method: deletes it at the backend and
 * tells the sheet, with the method's row, whether it went, so the row can be taken out.
 */
class PaymentMethodSelectionTask(
    private val paymentMethods: PaymentMethods,
    private val viewModel: EmbeddedCheckoutViewModel,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = DeleteCardRequest(
            paymentMethods.paymentProvider,
            paymentMethods.cardIdentifier,
            viewModel.userRepository.getUser().userId
        )
        viewModel.orderRepository.apiService.deleteSavedCard(request)
            .onSuccess { viewModel.voucherLiveData.postValue(Pair(it.success, index)) }
            .onFailure { viewModel.voucherLiveData.postValue(Pair(false, index)) }
    }
}
