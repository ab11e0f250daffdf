package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.payment.PriceCalculation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent "items" key decodes to an empty list instead of failing.
 */
@Serializable
data class PriceCalculationsResponse(
    // The API delivers the price calculations under the "items" key
    @SerialName("items")
    var prices: MutableList<PriceCalculation> = mutableListOf()
)
