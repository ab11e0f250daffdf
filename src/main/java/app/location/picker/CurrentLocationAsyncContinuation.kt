/*
 * Suspends on the owner's current-location lookup, always without a forced refresh, and returns
 * its point, which may be null.
 */
package app.location.picker

import app.map.geo.GeoPoint

class CurrentLocationAsyncContinuation(
    private val owner: LocationMapManager,
) {
    suspend fun getCurrentLocationAsync(): GeoPoint? {
        return owner.getCurrentLocationAsync(false)
    }
}
