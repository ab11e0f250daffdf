/*
 * Body for cancelling an order; reason is sent under the cancel_reason_id key.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderRequest(
    @SerialName("cancel_reason_id")
    var reason: String? = null
)
