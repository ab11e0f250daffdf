/*
 * Resolves the user's coordinates from the saved location name: the current-location name needs
 * location access and a live fix, which is stored on the manager and in settings, while the
 * selected-location name returns the saved coordinates; any other name throws LocationException.
 */
package app.location.picker

import app.settings.AppSettings as AppSettings2
import app.location.LocationException
import com.app.tgtg.model.remote.item.LatLngInfo

class UserLocationCoroutine(
    private val manager: LocationMapManager,
) {
    suspend operator fun invoke(): LatLngInfo = getUserLocation()

    suspend fun getUserLocation(): LatLngInfo {
        // Names are compared ignoring case, so "YOUR LOCATION" takes the first branch too.
        return when {
            AppSettings2.getLocationName().equals("Your location", ignoreCase = true) -> {
                // Without location access it throws before any lookup, passing the re-checked lack
                // of access as the flag.
                if (!manager.canAccessLocation()) {
                    throw LocationException(!manager.canAccessLocation())
                }
                val location = try {
                    manager.getCurrentLocationAsync(false)
                } catch (error: Throwable) {
                    // A failed lookup is rethrown as LocationException, again flagged with the
                    // current lack of access.
                    throw LocationException(!manager.canAccessLocation())
                }

                // A fix updates the manager and is saved to settings before being returned; a null
                // fix returns 0.0, 0.0 without saving anything.
                location?.let {
                    manager.updateLatLng(it)
                    manager.getMListener()
                    val latLng = LatLngInfo(it.latitude, it.longitude)
                    AppSettings2.setLocation(latLng.latitude, latLng.longitude)
                    latLng
                } ?: LatLngInfo(0.0, 0.0)
            }
            // Returns the coordinates last saved in settings without touching the manager or
            // checking access.
            AppSettings2.getLocationName().equals("Selected location", ignoreCase = true) -> LatLngInfo(
                AppSettings2.getLatitude(),
                AppSettings2.getLongitude(),
            )
            else -> throw LocationException(false)
        }
    }

}
