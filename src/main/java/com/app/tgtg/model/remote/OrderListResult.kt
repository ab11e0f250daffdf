/*
 * Carries one page of orders decoded from JSON. orderList stays null, not empty, when the answer
 * has no orders key.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderListResult(
    @SerialName("current_time")
    var currentServerTime: String? = null,
    @SerialName("has_more")
    var hasMore: Boolean = false,
    @SerialName("orders")
    var orderList: ArrayList<Order>? = null
)
