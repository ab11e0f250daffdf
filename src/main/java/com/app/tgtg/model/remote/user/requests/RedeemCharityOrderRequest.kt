/*
 * Body for redeeming a charity order, identified only by charity_order_id.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedeemCharityOrderRequest(
    @SerialName("charity_order_id")
    var charityOrderId: String? = null
)
