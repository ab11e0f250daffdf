/*
 * Describes where a store is: a postal address that defaults to an empty Address, free-text
 * location information, and optional coordinates.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class StoreLocation(
    var address: Address = Address(),
    @SerialName("location_information")
    var information: String? = null,
    @SerialName("location")
    var latLngInfo: LatLngInfo? = null
) : Parcelable
