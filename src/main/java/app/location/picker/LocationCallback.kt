package app.location.picker

import android.location.Location

/**
 * Receives the fixes that LocationClient.requestLocationUpdates delivers.
 */
abstract class LocationCallback {
    abstract fun onLocationResult(lastLocation: Location?)
}
