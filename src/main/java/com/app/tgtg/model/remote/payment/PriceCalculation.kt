/*
 * Price breakdown for a quantity of items: amounts without and with taxes, the total tax, and a
 * list of per-tax entries. quantity defaults to 1; each Price is in minor units, so 499 with 2
 * decimals shows as 4.99.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import com.app.tgtg.model.remote.item.response.ItemsSalesTax
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PriceCalculation(
    var quantity: Int = 1,
    @SerialName("price_excluding_taxes")
    var priceExcludingTaxes: Price? = null,
    @SerialName("price_including_taxes")
    var priceIncludingTaxes: Price? = null,
    @SerialName("total_applied_taxes")
    var totalAppliedTaxes: Price? = null,
    @SerialName("sales_taxes")
    var salesTaxes: List<ItemsSalesTax>? = null
) : Parcelable
