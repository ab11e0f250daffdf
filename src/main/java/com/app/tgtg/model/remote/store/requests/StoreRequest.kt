/*
 * Body for a store request: the user's id and an origin as LatLngInfo.
 */
package com.app.tgtg.model.remote.store.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StoreRequest(
    @SerialName("user_id")
    var userId: String? = null,
    var origin: LatLngInfo? = null
)
