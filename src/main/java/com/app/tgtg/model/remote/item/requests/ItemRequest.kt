package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemRequest(
    var origin: com.app.tgtg.model.remote.item.LatLngInfo? = null,
    @SerialName("user_id")
    var userId: String? = null
)
