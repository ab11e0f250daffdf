/*
 * Carries a type and value string pair from JSON and across Parcel boundaries, and either may be
 * null.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Milestone(
	@SerialName("type")
	var type: String? = null,
	@SerialName("value")
	var value: String? = null
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Milestone> {
			override fun createFromParcel(parcel: Parcel) = with(parcel)  {
				Milestone(
					type  = readString(),
					value  = readString()
				)
			}

			override fun newArray(size: Int): Array<Milestone?> {
				return arrayOfNulls(size)
			}
		}
	}

	//@formatter:off
	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
		writeString(type)
		writeString(value)
	}
	//@formatter:on
}
