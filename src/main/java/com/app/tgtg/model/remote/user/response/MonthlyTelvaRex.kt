/*
 * One month's figures: year and month numbers, bag count, money spent, original price and a
 * telvaRex amount, each amount a Price in minor units.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MonthlyTelvaRex(
    var year: Int = 0,
    var month: Int = 0,
    @SerialName("magic_bag_count")
    var magicBagCount: Int = 0,
    @SerialName("money_spent")
    var moneySpent: Price? = null,
    @SerialName("original_price")
    var originalPrice: Price? = null,
    @SerialName("telva_rex")
    var telvaRex: Price? = null
)
