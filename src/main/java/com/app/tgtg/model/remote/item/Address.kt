package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Address(
    @SerialName("address_line")
    var streetAddress: String? = null,
    var city: String? = null,
    @SerialName("country")
    var pickupCountry_: PickupCountry? = null,
    var county: String? = null,
    @SerialName("postal_code")
    var postalCode: String? = null,
    @SerialName("state_or_province")
    var stateOrProvince: String? = null
) : Parcelable
