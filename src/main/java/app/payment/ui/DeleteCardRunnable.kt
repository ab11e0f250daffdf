package app.payment.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.launch

/**
 * Deletes the saved card of one row once the user confirms. Active cards report to the active
 * list, expired ones to the expired list, with the row position.
 */
class DeleteCardRunnable(
    private val cardItem: PaymentCardAdapter,
    private val activity: PaymentDetailActivity,
    private val position: Int,
) : Runnable {

    override fun run() {
        val viewModel = ViewModelProvider(activity)[PaymentDetailViewModel::class.java]
        val method = cardItem.paymentMethod
        val request = DeleteCardRequest(
            paymentProvider = method.paymentProvider,
            cardIdentifier = method.cardIdentifier,
            userId = viewModel.userRepository.getUserData().userId,
        )
        val isPrimary = method.cardStatus != CardStatus.EXPIRED
        viewModel.viewModelScope.launch {
            deleteCardCoroutine(viewModel, request, isPrimary, position)
        }
    }
}
