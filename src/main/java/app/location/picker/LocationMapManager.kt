package app.location.picker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.api.ServerCache
import app.map.geo.GeoPoint
import app.settings.AppSettings
import app.ui.util.ServiceProvider
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.mapService.GeoLocation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationMapManager(val context: Context) {

    private val fusedClient: LocationClient = LocationClient(context)

    lateinit var locationCallback: LocationCallback

    private var lastLocation: GeoLocation = GeoLocation()
    private var cityName: String? = null

    private var latLng: GeoPoint = GeoPoint(0.0, 0.0)


    suspend fun getCurrentLocation(checkLast: Boolean): GeoPoint? {

        // With checkLast false, a cached last location is returned if one exists; otherwise a
        // fresh update is requested.
        if (!checkLast) {
            val latlng = fusedClient.getLastLocationKt()?.let {
                GeoPoint(it.latitude, it.longitude)
            }

            latlng?.let {
                latLng = it
                return it
            }
        }

        // Suspends until the first location result arrives. If fine location permission is
        // missing, no updates are requested and this never resumes.
        suspendCancellableCoroutine<GeoPoint> { continuation ->

            fusedClient.connect()
            locationCallback = object : LocationCallback {
                override fun onLocationChanged(lastLocation: Location?) {
                    lastLocation?.let {
                        latLng = GeoPoint(it.latitude, it.longitude)
                        // The client disconnects only after a non-null result; a null result
                        // resumes with the previous point.
                        fusedClient.disconnect() // remove listener
                    }
                    if (continuation.isActive) continuation.resume(latLng) { }
                }
            }

            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                fusedClient.requestLocationUpdates(locationCallback, Looper.getMainLooper())
            }
        }

        // Holds the newest fix, or (0.0, 0.0) if none has been seen yet.
        return latLng
    }


    /**
     * The newest fix, or null when none could be had: without permission or with every location
     * source off the wait ends with null (LocationCallbackImpl). With forceRefresh false a cached
     * last location is returned if one exists.
     */
    suspend fun getCurrentLocationAsync(forceRefresh: Boolean): GeoPoint? {
        if (!forceRefresh) {
            fusedClient.getLastLocationKt()?.let {
                latLng = GeoPoint(it.latitude, it.longitude)
                return latLng
            }
        }
        return suspendCancellableCoroutine { continuation ->
            fusedClient.connect()
            locationCallback = LocationCallbackImpl(this, continuation)
            continuation.invokeOnCancellation { fusedClient.disconnect() }
            fusedClient.requestLocationUpdates(locationCallback, Looper.getMainLooper())
        }
    }

    fun getFusedClient(): LocationClient = fusedClient

    fun getLatLng(): GeoPoint = latLng

    fun setLatLng(latLng: GeoPoint) {
        this.latLng = latLng
    }

    /**
     * Listener told of new locations; none is set in this build.
     */
    fun getMListener(): (() -> Unit)? = mListener

    private var mListener: (() -> Unit)? = null


    fun updateLatLng(latLng: GeoPoint) {

        // A repeat of the last resolved point reuses the cached city name and skips the network
        // lookup.
        if (lastLocation.equals(latLng) && !cityName.isNullOrEmpty()) {
            AppSettings.setLocationName(cityName)
        } else {
            val geoLocation = GeoLocation(latLng.latitude, latLng.longitude)

            // The reverse lookup runs asynchronously, so the stored name updates later and only on
            // success; on failure the old name stays.
            GlobalScope.launch {
                ServerCache.authenticatedInstance.api.reverseLookup(geoLocation)
                    .onSuccess { result ->
                        cityName = result.location?.displayName
                        lastLocation = geoLocation
                        AppSettings.setLocationName(cityName)
                    }
            }
        }
    }


    /**
     * The location the user chose for searching, as stored in the settings.
     */
    fun fetchLocation(): LatLngInfo = LatLngInfo(AppSettings.getLatitude(), AppSettings.getLongitude())


    /**
     * Opens the system location settings when no location provider is on.
     */
    fun checkLocationSettings(activity: Activity) {
        if (!isLocationEnabled()) {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }


    /**
     * @return true if the location permission is granted and the location is enabled, else false.
     */
    fun canAccessLocation(): Boolean {
        return isLocationPermissionGranted() && isLocationEnabled()
    }


    /**
     * @return true if the app has been granted the fine location permission else false.
     */
    private fun isLocationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * @return true if users' location is enabled
     */
    private fun isLocationEnabled(): Boolean {
        val mLocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var isEnabled = false

        // Location counts as enabled when either the GPS or the network provider is on.
        mLocationManager?.let {
            isEnabled = it.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        return isEnabled
    }


    companion object : ServiceProvider<LocationMapManager, Context>(::LocationMapManager)
}
