/*
 * Body of the favourites widget request: the user id, sent as user_id, and an origin coordinate.
 */
package com.app.tgtg.model.remote.widgets.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavouriteWidgetRequest(
    @SerialName("user_id")
    var userId: String? = null,
    var origin: LatLngInfo? = null
)
