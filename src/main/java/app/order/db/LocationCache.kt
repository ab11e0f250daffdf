package app.order.db

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Shared holder for cached locations.
 */
class LocationCache {
    var locations: List<LatLngInfo>? = null
    /**
     * Zero means no locations have been cached yet.
     */
    var timestampMillis: Long = 0

    companion object {
        val INSTANCE = LocationCache()
    }
}
