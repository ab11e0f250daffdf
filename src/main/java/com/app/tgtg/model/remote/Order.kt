/*
 * Holds one order's server fields together with local flags, plus helpers for display,
 * cancellation and tracking. storeNameAndBranch and canCancel only read fields, but canCancel
 * compares cancel_until with the device clock on each call, so the same order can answer true and
 * later false. Parcelling goes through kotlinx.serialization: writeToParcel stores a single JSON
 * string and CREATOR decodes it, so a field added to the constructor is carried across without
 * touching the parcel code, as long as its type is serializable.
 */
package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemsSalesTax
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.requests.UserAddress
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * One bought item as the server lists it, and a row of the local `orders` table (the generated
 * DAO builds it positionally, so the parameter order is fixed). The last four flags are local.
 */
@Serializable
data class Order(
    @SerialName("cancel_until")
    val cancelUntil: String? = null,
    @SerialName("confirmation_email")
    val confirmationEmail: String? = null,
    @SerialName("food_handling_instruction")
    val foodHandlingInstruction: String? = null,
    @SerialName("buffet_handling_instruction")
    val buffetHandlingInstruction: String? = null,
    @SerialName("can_user_supply_packaging")
    val canUserSupplyPackaging: Boolean = false,
    @SerialName("packaging_option")
    val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("is_rated")
    var isRated: Boolean = false,
    @SerialName("can_be_rated")
    val canBeRated: Boolean = false,
    @SerialName("item_collection_info")
    val itemCollectionInfo: String? = null,
    @SerialName("item_cover_image")
    val itemCoverImage: Picture? = null,
    @SerialName("item_id")
    val itemId: String? = null,
    @SerialName("item_logo")
    val itemLogo: Picture? = null,
    @SerialName("item_name")
    val itemName: String? = null,
    @SerialName("pickup_interval")
    val pickupInterval: PickupInterval? = null,
    @SerialName("pickup_location")
    val pickupLocation: StoreLocation? = null,
    @SerialName("store_time_zone")
    val storeTimeZone: String? = null,
    val price: Price? = null,
    @SerialName("price_excluding_taxes")
    val priceExcludingTaxes: Price? = null,
    @SerialName("price_including_taxes")
    val priceIncludingTaxes: Price? = null,
    @SerialName("sales_taxes")
    val salesTaxes: ArrayList<ItemsSalesTax>? = null,
    @SerialName("total_applied_taxes")
    val totalAppliedTaxes: Price? = null,
    val quantity: Int? = null,
    @SerialName("overall_rating")
    var overallRating: Int? = null,
    @SerialName("order_id")
    val orderId: String = "",
    @SerialName("redeem_interval")
    val redeemInterval: PickupInterval? = null,
    var state: OrderState = OrderState.ACTIVE,
    @SerialName("store_branch")
    val storeBranch: String? = null,
    @SerialName("store_id")
    val storeId: String? = null,
    @SerialName("store_logo")
    val storeLogo: Picture? = null,
    @SerialName("store_name")
    val storeName: String? = null,
    @SerialName("time_of_purchase")
    val timeOfPurchase: String? = null,
    @SerialName("would_buy_again")
    var wouldBuyAgain: Boolean? = null,
    @SerialName("is_buffet")
    val isBuffet: Boolean = false,
    @SerialName("can_show_best_before_explainer")
    val canShowBestBeforeExplainer: Boolean = false,
    @SerialName("show_sales_taxes")
    val showSalesTaxes: Boolean = false,
    @SerialName("order_type")
    val orderType: String? = null,
    @SerialName("user_address")
    val userAddress: UserAddress? = null,
    var pickupWindowChanged: Boolean = false,
    @SerialName("additional_order_information")
    val additionalOrderInformation: AdditionalOrderInformation? = null,
    var needsSync: Boolean? = false,
    var hasCollectionTimeChanged: Boolean = false,
    var hasCollectionStateChanged: Boolean = false
) : Parcelable {

    /**
     * "Name - Branch", or the name alone when there is no branch.
     */
    val storeNameAndBranch: String
        get() = if (storeBranch.isNullOrEmpty()) storeName.orEmpty() else "${storeName.orEmpty()} - $storeBranch"

    /**
     * An order can be cancelled until its cancel_until time; without one it can't.
     */
    fun canCancel(): Boolean {
        // Without a cancel_until value there is no deadline, so the order counts as not
        // cancellable.
        val until = cancelUntil ?: return false
        // The value must parse as an ISO date-time with an offset; a value without an offset
        // throws inside runCatching and yields false, as does a deadline equal to or before now.
        return runCatching { OffsetDateTime.parse(until).isAfter(OffsetDateTime.now()) }.getOrDefault(false)
    }

    // Passes orderType, null included, to Item's tracking mapping, so orders and items share one
    // mapping.
    fun orderTypeMappedToItemTypeForTracking(): String = Item.itemTypeForTracking(orderType)

    // The parcel holds only a string, no file descriptors, hence 0.
    override fun describeContents(): Int = 0

    // The whole order travels as its JSON form, so parcel and server shape never drift apart.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Json.encodeToString(serializer(), this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Order> {
            // Reads back the one string writeToParcel wrote and decodes it; properties left out of
            // the JSON because they equalled their defaults come back as those same defaults.
            override fun createFromParcel(parcel: Parcel): Order =
                Json.decodeFromString(serializer(), parcel.readString()!!)

            // Slots start null and are filled by the caller.
            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}
