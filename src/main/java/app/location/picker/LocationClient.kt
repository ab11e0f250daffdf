package app.location.picker

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat

/**
 * The device's location for LocationMapManager, read from the platform location providers.
 * Updates reach the callback only between connect() and disconnect().
 */
class LocationClient(private val context: Context) {

    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var listener: LocationListener? = null
    private var connected = false

    fun connect() {
        connected = true
    }

    fun disconnect() {
        connected = false
        listener?.let { manager.removeUpdates(it) }
        listener = null
    }

    fun stopUpdates() = disconnect()

    /**
     * The newest fix any provider holds, or null without permission or without a fix.
     */
    @SuppressLint("MissingPermission")
    fun getLastLocationKt(): Location? {
        if (!hasPermission()) return null
        return manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }

    /**
     * Without permission, or with no provider on, the callback hears at once that no location is
     * available; a provider switched off while waiting tells it the same.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(callback: LocationCallback, looper: Looper) {
        val provider = if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) LocationManager.GPS_PROVIDER
        else LocationManager.NETWORK_PROVIDER
        if (!hasPermission() || !manager.isProviderEnabled(provider)) {
            callback.onLocationAvailability(false)
            return
        }
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                if (connected) callback.onLocationChanged(location)
            }

            override fun onProviderDisabled(disabled: String) {
                if (connected && disabled == provider) callback.onLocationAvailability(false)
            }
        }
        this.listener?.let { manager.removeUpdates(it) }
        this.listener = listener
        manager.requestLocationUpdates(provider, 0L, 0f, listener, looper)
    }

    private fun hasPermission() = ContextCompat.checkSelfPermission(
        context, Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}
