/*
 * Loads the payment methods for the current item and publishes them and the response state, or
 * reports an error.
 */
package checkout.continuations

import requests.RequestFactory
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel

internal suspend fun EmbeddedCheckoutViewModel.fetchPaymentMethods()  {
    // With no item id, an empty exception is reported and nothing is requested.
    item?.information?.itemId ?: run {
        errorLiveData.setValue(Exception())
        return
    }
    val response = orderRepository.getPaymentMethods(
        item?.information?.itemId!!,
        RequestFactory.createPaymentMethodsRequest()
    )
    response.onSuccess {
        paymentMethodsResponse = it
        // The Braintree provider's token, if one exists, becomes the pending order id.
        pendingOrderId =
            it.providerResponse?.find { s -> s.provider.equals("BRAINTREE") }?.brainTreeToken?.token
        paymentMethodsResponse?.let { p -> priceLiveData.postValue(p.paymentMethods) }
        wrapperLiveData.setValue(paymentMethodsResponse?.state)
    }
    response.exceptionOrNull()?.let { errorLiveData.setValue(it)}
}
