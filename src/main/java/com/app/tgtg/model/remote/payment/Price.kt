package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.pow

/**
 * An amount in minor units: 499 with 2 decimals is 4.99 in the given currency.
 */
@Serializable
data class Price(
    @SerialName("code")
    var currency: String? = null,
    var decimals: Int = 0,
    @SerialName("minor_units")
    var minorUnits: Int = 0
) : Parcelable {

    /**
     * The amount in major units, e.g. 4.99 for 499 minor units with 2 decimals.
     */
    val value: Double
        get() = minorUnits / 10.0.pow(decimals)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeInt(decimals)
        parcel.writeInt(minorUnits)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel) =
                Price(parcel.readString(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }
}
