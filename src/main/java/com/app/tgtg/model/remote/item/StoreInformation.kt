package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The store part of an item response, and the answer of the store endpoint (then with its items).
 */
@Serializable
@Parcelize
data class StoreInformation(
    @SerialName("store_id")
    var store_id: String? = null,
    @SerialName("store_name")
    var storeName: String? = null,
    var branch: String? = null,
    var description: String? = null,
    @SerialName("cover_picture")
    var coverImage: Picture = Picture(),
    @SerialName("logo_picture")
    var logoPicture: Picture = Picture(),
    var distance: Double = 0.0,
    var email: String? = null,
    @SerialName("phone_number")
    var phoneNumber: String? = null,
    var website: String? = null,
    @SerialName("tax_identifier")
    var taxIdentifier: String? = null,
    @SerialName("store_location")
    var storeLocation: StoreLocation = StoreLocation(),
    @SerialName("store_time_zone")
    var storeTimeZone: String? = null,
    @SerialName("is_manufacturer")
    var isManufacturer: Boolean = false,
    @SerialName("delivery_method")
    var deliveryMethod: DeliveryMethod? = null,
    var items: List<Item>? = null
) : Parcelable {

    /**
     * "Name - Branch", or the name alone when there is no branch.
     */
    val storeNameAndBranch: String
        get() = if (branch.isNullOrEmpty()) storeName.orEmpty() else "${storeName.orEmpty()} - $branch"
}
