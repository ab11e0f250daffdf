package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Start and end are ISO-8601 timestamps as the server sends them.
 */
@Serializable
@Parcelize
data class PickupInterval(
    @SerialName("start")
    var intervalStart: String? = null,
    @SerialName("end")
    var intervalEnd: String? = null
) : Parcelable
