package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for one item's current state; each setter returns a new request with that value.
 */
@Serializable
data class ItemRequest(
    val origin: LatLngInfo? = null,
    @SerialName("user_id")
    val userId: String? = null
) {

    fun setUserId(userId: String) = copy(userId = userId)

    fun setOrigin(origin: LatLngInfo?) = copy(origin = origin)
}
