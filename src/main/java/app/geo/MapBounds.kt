/*
 * A rectangle between south-west and north-east corners; contains accepts edge points, e.g. (10,5)
 * lies inside SW(0,0) to NE(10,10).
 */
package app.geo

import app.map.geo.GeoPoint
import com.app.tgtg.model.remote.item.LatLngInfo

data class MapBounds(
    val southWest: LatLngInfo = LatLngInfo(),
    val northEast: LatLngInfo = LatLngInfo()
) {
    fun contains(latLng: GeoPoint): Boolean =
        northEast.latitude >= latLng.latitude &&
            southWest.latitude <= latLng.latitude &&
            northEast.longitude >= latLng.longitude &&
            southWest.longitude <= latLng.longitude
}
