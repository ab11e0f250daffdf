/*
 * Server reply to an order abort; state stays null when absent.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.Serializable

@Serializable
data class AbortOrderResponse(
    var state: AbortState? = null
)
