/*
 * Stores a coordinate pair that can be serialized and parcelled, and serves as a map cluster item
 * whose position is built from those two values; it supplies no title, snippet or z-index.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

@Serializable
data class LatLngInfo(
	@Required
	val latitude: Double = 0.0,
	@Required
	val longitude: Double = 0.0
) : Parcelable, ClusterItem  {
	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<LatLngInfo> {
			override fun createFromParcel(parcel: Parcel) = with(parcel) {
				LatLngInfo(
						latitude = readDouble(),
						longitude = readDouble()
				)
			}

			override fun newArray(size: Int): Array<LatLngInfo?> {
				return arrayOfNulls(size)
			}
		}

	}

	//@formatter:off
	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
		writeDouble(latitude)
		writeDouble(longitude)
	}

	//@formatter:on

	override fun getSnippet(): String? {
		return null
	}

	override fun getTitle(): String? {
		return null
	}

	override fun getZIndex(): Float? {
		return null
	}

	override fun getPosition(): LatLng {
		return LatLng(latitude,longitude)
	}

}
