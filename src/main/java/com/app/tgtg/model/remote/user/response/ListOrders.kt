/*
 * Decodes an order-list response with kotlinx.serialization; orders has no default, so a payload
 * without that key fails to decode.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListOrders(
    @SerialName("current_time")
    var currentTime: String? = null,
    @SerialName("has_more")
    var hasMore: Boolean? = null,
    @SerialName("orders")
    var orders: ArrayList<Order>
)
