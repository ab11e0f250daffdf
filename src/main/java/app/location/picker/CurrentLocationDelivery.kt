/*
 * Converts the found point to a LatLngInfo for the optional callback, then calls the manager's
 * getMListener; a null callback skips only the first step.
 */
package app.location.picker

import app.map.geo.GeoPoint
import app.util.ActionConsumer
import com.app.tgtg.model.remote.item.LatLngInfo

class CurrentLocationDelivery(
    private val callback: ActionConsumer<LatLngInfo>?,
    private val location: GeoPoint,
    private val manager: LocationMapManager,
) {
    fun deliver() {
        callback?.accept(LatLngInfo(location.latitude, location.longitude))
        manager.getMListener()
    }
}
