package app.order.db

import android.app.Activity
import android.content.Context
import com.app.tgtg.model.remote.item.LatLngInfo
import app.location.picker.LocationMapManager
import app.ui.util.ServiceProvider

/**
 * Exposes the location settings check and the location lookup of [LocationMapManager].
 */
class LocationManager2(context: Context) {

    val context = context
    /**
     * Built on first use, so no lookup happens until a settings check or location fetch needs it.
     */
    val repository: LocationMapManager by lazy {
        LocationMapManager.getOrCreate(context)
    }

    // Singleton holder created with a context
    companion object : ServiceProvider<LocationManager2, Context>(::LocationManager2)

    /**
     * Delegates directly; any settings prompt is shown from the given activity.
     */
    fun checkLocationSettings(activity: Activity) {
        repository.checkLocationSettings(activity)
    }

    fun locationMapManager(): LocationMapManager = repository

    /**
     * Suspends until the location lookup returns a result.
     */
    suspend fun fetchLocation(): LatLngInfo {
        return repository.fetchLocation()
    }
}
