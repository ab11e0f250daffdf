/*
 * Holds one purchase receipt that kotlinx.serialization decodes from JSON and that can also be
 * passed through an Android Parcel. writeToParcel writes every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must be changed
 * together. Each nullable Price is preceded by an int flag telling the reader whether Price data
 * follows.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object missing a key still decodes; for example, a
 * missing store_id leaves businessId at 0.
 */
@Serializable
data class ReceiptInfo(
    @SerialName("co2_info_id") var co2Info: Int = 0,
    @SerialName("item_id") var itemId: Int = 0,
    @SerialName("item_price") var itemPrice: Price? = null,
    @SerialName("items_count") var itemCount: Int = 0,
    @SerialName("receipt_id") var receiptId: String? = null,
    @SerialName("redeemed_at") var redeemedAt: String? = null,
    var refunded: Boolean = false,
    var state: String? = null,
    @SerialName("store_id") var businessId: Int = 0,
    @SerialName("time_of_purchase") var timeOfPurchase: String? = null,
    @SerialName("total_price") var totalPrice: Price? = null,
    @SerialName("user_id") var userId: Int = 0,
    @SerialName("reference_id") var referenceId: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(co2Info)
        writeInt(itemId)
        // The mutable property is copied to a local so the null check smart-casts for the call
        // below.
        val itemPrice = itemPrice
        if (itemPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            itemPrice.writeToParcel(this, flags)
        }
        writeInt(itemCount)
        writeString(receiptId)
        writeString(redeemedAt)
        // The Boolean is stored as 1 or 0, and is read back as true for any nonzero int.
        writeInt(if (refunded) 1 else 0)
        writeString(state)
        writeInt(businessId)
        writeString(timeOfPurchase)
        val totalPrice = totalPrice
        if (totalPrice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            totalPrice.writeToParcel(this, flags)
        }
        writeInt(userId)
        writeString(referenceId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptInfo> = object : Parcelable.Creator<ReceiptInfo> {
            override fun createFromParcel(source: Parcel): ReceiptInfo = ReceiptInfo(
                co2Info = source.readInt(),
                itemId = source.readInt(),
                itemPrice = if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
                itemCount = source.readInt(),
                receiptId = source.readString(),
                redeemedAt = source.readString(),
                refunded = source.readInt() != 0,
                state = source.readString(),
                businessId = source.readInt(),
                timeOfPurchase = source.readString(),
                totalPrice = if (source.readInt() != 0) Price.CREATOR.createFromParcel(source) else null,
                userId = source.readInt(),
                referenceId = source.readString()
            )

            override fun newArray(size: Int): Array<ReceiptInfo?> = arrayOfNulls(size)
        }
    }
}
