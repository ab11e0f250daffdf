/*
 * Body asking for a user's orders one page at a time, with user_id and a Paging block.
 */
package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.item.requests.Paging
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListOrdersRequest(
    @SerialName("user_id")
    var userId: String? = null,
    var paging: Paging? = null
)
