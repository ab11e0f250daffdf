package app.order.db

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.ui.util.ViewUtils

/**
 * Whether the app holds the fine location permission; the discover request sends its name.
 */
enum class LocationPermission {
    GRANTED,
    DENIED;

    fun isGranted(): Boolean = this == GRANTED

    companion object {
        /**
         * Without a context nothing can be checked, which reads as denied.
         */
        fun of(context: Context?): LocationPermission =
            if (context != null && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) GRANTED else DENIED
    }
}

/**
 * The location permission the app holds now.
 */
fun LocationManager2.getLocationPermission(): LocationPermission = LocationPermission.of(context)

/**
 * The location permission as the discover request names it, checked with the application context.
 */
fun ViewUtils.getLocationPermission(): String = LocationPermission.of(AppSettingsManager.instance.context).name
