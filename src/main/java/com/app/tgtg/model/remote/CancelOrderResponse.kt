/*
 * Server reply to cancelling an order; state is null when omitted.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.CancelOrderState
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderResponse(
    var state: CancelOrderState? = null
)
