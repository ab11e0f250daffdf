package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemRequest(
    var origin: LatLngInfo? = null,
    @SerialName("user_id")
    var userId: String? = null
)
