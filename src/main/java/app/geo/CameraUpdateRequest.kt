/*
 * Describes a map camera move: target location, optional bounds, zoom and size limits, each with a
 * default.
 */
package app.geo

import com.app.tgtg.model.remote.item.LatLngInfo

data class CameraUpdateRequest(
    val location: LatLngInfo = LatLngInfo(),
    val bounds: MapBounds? = MapBounds(),
    val updateStatus: Int? = 0,
    val zoom: Int? = 0,
    val width: Int? = null,
    val height: Int? = null,
    val minZoom: Int? = null,
    val maxZoom: Int? = null
)
