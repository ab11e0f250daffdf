package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import app.map.cluster.ClusterItem
import app.map.geo.GeoPoint
import app.parcel.ParameterEquality
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One item offered by one store, as listed, favorited and bought.
 */
@Serializable
@Parcelize
data class Item(
    @SerialName("display_name")
    var displayName: String? = null,
    @SerialName("item_type")
    var itemType: String? = null,
    var distance: Double = 0.0,
    @SerialName("item")
    var information: ItemInformation = ItemInformation(),
    @SerialName("items_available")
    var itemsAvailable: Int = 0,
    @SerialName("new_item")
    var itemIsNew: Boolean = false,
    @SerialName("pickup_interval")
    var pickupInterval: PickupInterval = PickupInterval(),
    @SerialName("pickup_location")
    var pickupLocation: StoreLocation = StoreLocation(),
    @SerialName("purchase_end")
    var purchaseEnd: String? = null,
    @SerialName("sold_out_at")
    var soldOutAt: String? = null,
    var store: StoreInformation = StoreInformation(),
    var favorite: Boolean = false,
    @SerialName("sharing_url")
    var sharingUrl: String? = null,
    @SerialName("user_purchase_limit")
    var userPurchaseLimit: Int? = null,
    @SerialName("next_sales_window_purchase_start")
    var nextSalesWindowPurchaseStart: String? = null,
    @SerialName("item_state")
    var itemState: ItemState = ItemState.AVAILABLE
) : Parcelable, ParameterEquality, ClusterItem {

    /**
     * The store's logo, which the lists show beside the item.
     */
    val logoPicture: Picture
        get() = store.logoPicture

    /**
     * The cards show an item's fields as they are, so two items display alike when they are equal.
     */
    override fun displayedParametersAreEqual(o: Any): Boolean = this == o

    /**
     * Told of each favourite change, e.g. by the item screen to update its heart icons; not part
     * of the item's data.
     */
    @IgnoredOnParcel
    @kotlinx.serialization.Transient
    var onFavoriteChangedListener: ((Boolean) -> Unit)? = null

    fun changeFavorite(favorite: Boolean) {
        this.favorite = favorite
        onFavoriteChangedListener?.invoke(favorite)
    }

    /**
     * The item type as analytics names it: MANUFACTURER is DELIVERY, CHARITY is DONATION,
     * everything else MAGIC_BAG.
     */
    /** The map pin's place: where the item is picked up (0, 0 when the answer names none). */
    override fun getPosition(): GeoPoint =
        pickupLocation.latLngInfo.let { GeoPoint(it?.latitude ?: 0.0, it?.longitude ?: 0.0) }

    override fun getTitle(): String = displayName.orEmpty()

    override fun getSnippet(): String = store.storeName.orEmpty()

    /** Pins keep the renderer's order (it lifts available items above the others). */
    override fun getZIndex(): Float? = null

    fun itemTypeForTrackingValue(): String = itemTypeForTracking(itemType)

    companion object {
        fun itemTypeForTracking(type: String?): String = when (type) {
            "MANUFACTURER" -> "DELIVERY"
            "CHARITY" -> "DONATION"
            else -> "MAGIC_BAG"
        }
    }
}
