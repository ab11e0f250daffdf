package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.manufacturer.ManufacturerInformation
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "item" part of an item response: what is sold, as opposed to the store selling it.
 */
@Serializable
@Parcelize
data class ItemInformation(
    @SerialName("item_id")
    var itemId: String = "",
    var name: String? = null,
    var description: String? = null,
    @SerialName("cover_picture")
    var coverPicture: Picture = Picture(),
    @SerialName("logo_picture")
    var logoPicture: Picture = Picture(),
    @SerialName("item_price")
    var displayPrice: Price? = null,
    @SerialName("item_value")
    var displayValue: Price? = null,
    @SerialName("average_overall_rating")
    var averageOverallRating: AverageOverallRating? = null,
    @SerialName("allergens_info")
    var allergensInfo: AllergensInfo? = null,
    @SerialName("item_category")
    var itemCategory: String? = null,
    @SerialName("diet_categories")
    var dietCategories: List<String?> = emptyList(),
    @SerialName("packaging_option")
    var packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("positive_rating_reasons")
    var positiveRatingReasons: List<String> = emptyList(),
    @SerialName("manufacturer_information")
    var manufacturerInformation: ManufacturerInformation? = null,
    @SerialName("dynamic_price_info")
    var dynamicPriceInfo: DynamicPriceInfo? = null,
    @SerialName("image_file_name")
    var imageFileName: String? = null,
    @SerialName("show_sales_taxes")
    var showSalesTaxes: Boolean = false
) : Parcelable
