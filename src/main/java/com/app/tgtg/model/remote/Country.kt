package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Country(
    @SerialName("country_iso")
    var iso: String? = null,
    @SerialName("name")
    var displayName: String? = null,
    @SerialName("terms_url")
    var termsUrl: String? = null,
    @SerialName("privacy_url")
    var privacyUrl: String? = null
) : Parcelable
