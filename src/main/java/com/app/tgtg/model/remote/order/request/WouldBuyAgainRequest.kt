/*
 * Body with one yes-or-no answer, sent as would_buy_again and false by default.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WouldBuyAgainRequest(
    @SerialName("would_buy_again")
    var wouldBuyAgain: Boolean = false
)
