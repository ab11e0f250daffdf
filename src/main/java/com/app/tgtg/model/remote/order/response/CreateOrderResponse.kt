package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResponse(
    @SerialName("order_id")
    var orderId: String? = null,
    var state: CreateOrderState? = null
) {
    /**
     * Answer to a reservation: SUCCESS, or why the item could not be reserved.
     */
    @Serializable
    enum class CreateOrderState {
        SUCCESS,
        SOLD_OUT,
        SALE_CLOSED,
        USER_BLOCKED,
        OVER_USER_WINDOW_LIMIT,
        INSUFFICIENT_STOCK
    }
}
