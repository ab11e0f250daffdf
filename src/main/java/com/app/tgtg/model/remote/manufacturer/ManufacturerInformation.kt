/*
 * Holds extra details for a manufacturer item: estimated delivery text, a product count that is
 * zero when absent, a food-info link, and an FAQ list that stays null rather than empty when
 * missing.
 */
package com.app.tgtg.model.remote.manufacturer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ManufacturerInformation(
    @SerialName("estimated_delivery")
    var estimatedDelivery: String? = null,
    @SerialName("product_count")
    var productCount: Int = 0,
    @SerialName("food_info_url")
    var foodInfoUrl: String? = null,
    @SerialName("faq_list")
    var faqList: List<ItemDetailsFaqItem>? = null
) : Parcelable
