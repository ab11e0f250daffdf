package app.order.db

import com.app.tgtg.model.remote.item.LatLngInfo
import app.geo.MapBounds
import app.settings.AppSettings

/**
 * Shared holder for cached locations.
 */
class LocationCache {
    var locations: List<LatLngInfo>? = null
    /**
     * Zero means no locations have been cached yet.
     */
    var timestampMillis: Long = 0

    /**
     * The bounds the user last left the browse map at, for a camera with no stored position.
     */
    fun parseUserBounds(): MapBounds = AppSettings.getMapBounds()

    /** Keeps the stores' locations, stamped with the time they arrived. */
    fun setStores(stores: List<LatLngInfo>) {
        locations = stores
        timestampMillis = System.currentTimeMillis()
    }

    companion object {
        val INSTANCE = LocationCache()
    }
}
