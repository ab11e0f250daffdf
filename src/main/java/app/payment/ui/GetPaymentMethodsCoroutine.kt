/*
 * Fetches the payment methods and publishes them in the view model's paymentMethods as a new
 * ArrayList. On failure it publishes an empty list and sends the error to successEvents.
 */
package app.payment.ui

import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import app.logging.AppLogger

suspend fun getPaymentMethodsCoroutine(
    viewModel: PaymentDetailViewModel,
    request: PaymentMethodsRequest
) = viewModel
    .apiService
    .getPaymentMethods(request)
    .apply {
        onSuccess { success ->
            AppLogger.instance.log(success.toString())
            // A null paymentMethods in the response leaves the current value unchanged.
            success.paymentMethods?.let {
                viewModel.paymentMethods.setValue(ArrayList(it))
            }
        }
    }.onFailure { error: Throwable ->
        viewModel.paymentMethods.setValue(ArrayList())
        viewModel.successEvents.setValue(error)
    }
