/*
 * Groups the checkout network calls to the API service behind suspend functions. Most methods hand
 * back the service's Result unchanged, but price calculation unwraps its Result to a nullable
 * value. Item lookup and price calculation read the current user's id from the user repository,
 * while the biometrics lookup takes the id as an argument. Address, status, payment,
 * extra-authorization and cancel calls for an order are keyed by its order id, and payment status
 * is keyed by a payment id. Only getItem switches to Dispatchers.IO; the other methods run on the
 * caller's coroutine context.
 */
package app.checkout

import app.api.TgtgApi
import app.event2.UserRepository
import app.order.db.SettingsStore
import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentRepository(val bioMetricDao: SettingsStore, val apiService: TgtgApi, val userRepository: UserRepository) {

    suspend fun getItem(itemId: String): Result<Item> = withContext(Dispatchers.IO) {
        // The non-null assertion throws when the current user has no id, before any request is
        // sent, so that failure is not wrapped in the returned Result.
        val updateItemRequest = ItemRequest().setUserId(userRepository.getUser().userId!!)
        apiService.updateItem(itemId = itemId, updateItemRequest)
    }

    /**
     * Unlike getItem, the user id comes from the caller rather than from the user repository.
     */
    suspend fun getBioData(userId: String): Result<BiometricsResponse> {
        return apiService.getBiometrics(userId)
    }

    /**
     * usePoints is an Int passed as-is into CreateOrderRequest, whereas price calculation takes a
     * Boolean flag.
     */
    suspend fun createOrder(itemId: String, usePoints: Int): Result<CreateOrderResponse> {
        return apiService.createOrder(itemId, CreateOrderRequest(usePoints))
    }

    suspend fun updateUserAddress(orderId: String, address: UserAddress): Result<UserAddressValidationResponse> {
        return apiService.setOrderAddress(orderId, address)
    }

    // Returns null when the request failed
    suspend fun getPriceCalculationAsync(itemId: String, usePoints: Boolean) =
        apiService
            .getPriceCalculations(itemId, GetPriceCalculationsRequest(usePoints, userRepository.getUser().userId!!))
            .getOrNull()

    suspend fun getPaymentMethods(itemId: String, request: PaymentMethodsRequest):
            Result<PaymentMethodsResponse> = apiService.getItemPaymentMethods(itemId, request)

    suspend fun getOrderStatus(orderId: String): Result<OrderInfo> = apiService.getOrderStatus(orderId)

    suspend fun getPaymentStatus(paymentId: String): Result<PaymentResponse> =
        apiService.getPayment(paymentId)

    /**
     * Nests the payload, payment method id and token in an Authorization inside the create-payment
     * request body.
     */
    suspend fun payForOrder(orderId: String, payload: AuthorizationPayload, paymentMethodId: String, token: String):
            Result<PaymentResponse> = apiService
        .payOrder(
            orderId,
            CreatePaymentRequest(Authorization(payload, paymentMethodId, token))
        )

    /**
     * Sends a further authorization payload for an existing payment, identified by both the order
     * id and the payment id.
     */
    suspend fun sendAdditionalAuthPayload(orderId: String, paymentId: String, payload: AuthorizationPayload):
            Result<PaymentResponse> =
        apiService.submitAdditionalAuthorization(
            orderId,
            AdditionalAuthRequest(
                paymentId,
                payload
            )
        )

    /**
     * The abort request body is a CancelOrderRequest built with no arguments.
     */
    suspend fun cancelOrder(orderId: String): Result<AbortOrderResponse> =
        apiService.abortOrder(orderId, CancelOrderRequest())
}
