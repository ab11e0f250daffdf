/*
 * Holds a country by ISO code and name, decoded from JSON and parcelable; the JSON name key fills
 * countryName.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PickupCountry(
    @SerialName("iso_code")
    var isoCode: String? = null,
    @SerialName("name")
    var countryName: String? = null
) : Parcelable
