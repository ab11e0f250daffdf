/*
 * Fetches the charity pickup document URL for an order, giving null on failure or when there is no
 * value.
 */
package app.order

import com.app.tgtg.activities.orderview.OrderViewModel

suspend fun OrderViewModel.charityDocumentUrlCoroutine(orderId: String): String? {
    val result = orderRepository.getCharityPickupDocumentUrl(orderId)
    return if (result.isSuccess)
        result.getOrNull()?.url
    else null
}
