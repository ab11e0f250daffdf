/*
 * Holds pricing flags decoded from JSON by kotlinx.serialization and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicPriceInfo(
	@SerialName("type")
	var type: String? = null,
	@SerialName("is_recurring")
	var isRecurring: Boolean? = null,
	@SerialName("is_personal")
	var isPersonal: Boolean? = null
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<DynamicPriceInfo> {
			override fun createFromParcel(parcel: Parcel) = with(parcel) {
				DynamicPriceInfo(
					type  = readString(),
					isRecurring = if (readInt() == 0) null else readInt() != 0,
					isPersonal = if (readInt() != 0) readInt() != 0 else null
				)
			}

			override fun newArray(size: Int): Array<DynamicPriceInfo?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Hashes the same three properties that the data class equals compares, so equal objects give
	 * equal hashes.
	 */
	override fun hashCode(): Int = Objects.hash(type, isRecurring, isPersonal)

	//@formatter:off
	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
		writeString(type)
		if (isRecurring == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(if (isRecurring!!) 1 else 0)
		}
		if (isPersonal == null) {
			writeInt(0)
		} else {
			writeInt(1)
			writeInt(if (isPersonal!!) 1 else 0)
		}
	}
	//@formatter:on
}
