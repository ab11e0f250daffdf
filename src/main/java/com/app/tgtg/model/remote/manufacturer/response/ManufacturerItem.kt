/*
 * Decodes one entry of the manufacturer items answer. It is shaped like Item, with item
 * information, pickup location and store nested as objects. Unlike Item, it has no item type or
 * item state field, is not Parcelable, and has no favourite listener.
 */
package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nested objects default to empty instances, so a missing store or item key gives blank values
 * rather than null. Counts and distance read zero in that case.
 */
@Serializable
data class ManufacturerItem(
    @SerialName("display_name")
    var displayName: String? = null,
    var distance: Double = 0.0,
    @SerialName("item")
    var itemInformation: ItemInformation = ItemInformation(),
    @SerialName("items_available")
    var itemsAvailable: Int = 0,
    @SerialName("new_item")
    var newItem: Boolean = false,
    @SerialName("pickup_location")
    var pickupLocation: StoreLocation = StoreLocation(),
    @SerialName("purchase_end")
    var purchaseEnd: String? = null,
    @SerialName("sold_out_at")
    var soldOutAt: String? = null,
    @SerialName("store")
    var storeInformation: StoreInformation = StoreInformation(),
    var favorite: Boolean = false,
    @SerialName("sharing_url")
    var sharingUrl: String? = null,
    @SerialName("user_purchase_limit")
    var userPurchaseLimit: Int? = null,
    @SerialName("next_sales_window_purchase_start")
    var nextSalesWindowPurchaseStart: String? = null
)
