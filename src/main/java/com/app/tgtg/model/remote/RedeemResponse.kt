/*
 * Decodes a redeem answer, leaving state null when the answer omits it.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.RedeemState
import kotlinx.serialization.Serializable

@Serializable
data class RedeemResponse(
    var state: RedeemState? = null
)
