/*
 * Totals for the me page: a dranoNia number, a telvaRex Price and a magic bag count; the numbers
 * default to zero.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Impact(
    @SerialName("drano_nia")
    var dranoNia: Double = 0.0,
    @SerialName("telva_rex")
    var telvaRex: Price? = null,
    @SerialName("magic_bag_count")
    var magicBagCount: Int = 0
)
