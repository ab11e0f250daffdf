package checkout.continuations

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.order.response.CreateOrderResponse

/**
 * Reserves the chosen quantity ([EmbeddedCheckoutViewModel.step]) of the checkout's item: the new
 * order's id is kept in the saved state (where [EmbeddedCheckoutViewModel.orderId] reads it) and
 * returned, so its status can be followed. A refusal (sold out, limit, ...) goes to paymentLiveData,
 * a failed request to the error stream; both return null.
 */
internal suspend fun EmbeddedCheckoutViewModel.createOrder(): String? {
    val itemId = item?.information?.itemId ?: run {
        errorLiveData.setValue(Exception())
        return null
    }
    val response = orderRepository.createOrder(itemId, step)
    response.getOrNull()?.let {
        if (it.state == CreateOrderResponse.CreateOrderState.SUCCESS && it.orderId != null) {
            savedStateHandle["orderId"] = it.orderId
            return it.orderId
        }
        paymentLiveData.postValue(it.state)
    }
    response.exceptionOrNull()?.let { errorLiveData.setValue(it) }
    return null
}
