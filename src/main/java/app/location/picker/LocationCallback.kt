package app.location.picker

import android.location.Location

/**
 * Receives the fixes that LocationClient.requestLocationUpdates delivers, and the loss of every
 * location source (availability false).
 */
interface LocationCallback {
    fun onLocationChanged(location: Location?)

    fun onLocationAvailability(availability: Boolean) {}
}
