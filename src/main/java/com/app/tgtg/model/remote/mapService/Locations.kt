/*
 * Serializable map search area with a radius and an optional display name, center point and
 * bounding box, each read from its snake_case key.
 */
package com.app.tgtg.model.remote.mapService

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Locations(
    @SerialName("radius") var radius: Double = 0.0,
    @SerialName("display_name") var displayName:String? = null,
    @SerialName("center") var mapCenter: LatLngInfo? = null,
    @SerialName("bounding_box") var mapBoundingBox: MapBoundingBox? = null
)
