/*
 * Sends a new address for the current order and acts on the server's validation: a valid address
 * is kept, saved and signalled, while others go to the details stream.
 */
package checkout.continuations

import app.settings.AppSettings as AppSettings2
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse

internal suspend fun EmbeddedCheckoutViewModel.updateUserAddress(address: UserAddress) {
    // With no order id, nothing is sent.
    val pOrderId = orderId ?: return
    val response = orderRepository.updateUserAddress(pOrderId, address)
    response.onSuccess {
        // A null validity flag is reported as an invalid response with no details.
        it.addressValid?.let { isValid ->
            if(isValid) {
                this.address = address
                AppSettings2.saveUserAddress(address)
                statusLiveData.postValue(true)
                this.addressValidationResponse = null
            }else {
                detailsLiveData.setValue(it)
            }
        } ?: detailsLiveData.setValue(UserAddressValidationResponse(false, null))
    }
    // A failed request posts the error and an empty validation response.
    response.exceptionOrNull()?.let {
        errorLiveData.postValue(it)
        detailsLiveData.setValue(UserAddressValidationResponse(null))
    }
}
