/*
 * Serializable latitude/longitude pair; @Required makes decoding fail if either coordinate is
 * absent from the input.
 */
package com.app.tgtg.model.remote.mapService

import app.map.geo.GeoPoint
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class GeoLocation(@Required var latitude: Double = 0.0, @Required var longitude: Double = 0.0) {
    /**
     * An overload rather than an override: it compares both coordinates by exact Double equality.
     */
    fun equals(latLng: GeoPoint): Boolean {
        return latLng.latitude == latitude && latLng.longitude == longitude
    }
}
