package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.order.OrderState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderInfo(
    @SerialName("order_id")
    var orderId: String? = null,
    var state: OrderState? = null
)
