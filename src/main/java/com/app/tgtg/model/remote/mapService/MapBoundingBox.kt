/*
 * Serializable map rectangle given by its top-left and bottom-right corners; a missing corner
 * decodes as null.
 */
package com.app.tgtg.model.remote.mapService

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MapBoundingBox(
    @SerialName("top_left") var mapTopLeft: LatLngInfo? = null,
    @SerialName("bottom_right") var mapBottomRight: LatLngInfo? = null
)
