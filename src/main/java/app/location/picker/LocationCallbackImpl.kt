/*
 * Bridges location updates to a suspended continuation: the first fix or an unavailability report
 * stops the fused client's updates and resumes the waiter with a point or null, while a null
 * location is ignored and waiting goes on.
 */
package app.location.picker

import android.location.Location
import app.map.geo.GeoPoint
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class LocationCallbackImpl(
    private val manager: LocationMapManager,
    private val continuation: CancellableContinuation<GeoPoint?>,
) : LocationCallback {
    override fun onLocationAvailability(availability: Boolean) {
        if (!availability) {
            manager.getFusedClient().stopUpdates()
            // Checking isActive avoids a second resume, which would throw, when an earlier fix or
            // a cancellation has already completed the continuation.
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }

    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            manager.getFusedClient().stopUpdates()
            // The point is stored on the manager first and then read back through getLatLng for
            // the resume.
            manager.setLatLng(GeoPoint(location.latitude, location.longitude))
            if (continuation.isActive) {
                continuation.resume(manager.getLatLng())
            }
        }
    }
}
