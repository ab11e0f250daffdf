package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderInfo(
    @SerialName("order_id")
    var orderId: String? = null,
    var state: OrderInfoState? = null
) {
    /**
     * Where a reserved order stands while it is paid for; RESERVED is the start, the others after
     * RESERVED are where payment ends or goes on.
     */
    @Serializable
    enum class OrderInfoState {
        RESERVED,
        AUTHORIZED,
        CAPTURED,
        PAID,
        REDEEMED,
        FAILED,
        ABORTED,
        USER_ABORTED,
        CANCELLED
    }
}
