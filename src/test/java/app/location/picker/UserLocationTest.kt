/*
 * Tests how UserLocationCoroutine and LocationMapManager choose the user's location. With the
 * saved name "Selected location" they return the stored coordinate, and otherwise they throw a
 * LocationException. A fresh fix comes from the shadow LocationManager once the main looper runs,
 * and the result is null when the GPS and network providers are off. AppSettings is shared between
 * the tests, and each call to the helper overwrites the saved location name.
 */
package app.location.picker

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.location.LocationException
import app.settings.AppSettings
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Where the user's location comes from: the stored choice, a refused lookup, or a fresh fix from
 * the location client (none when every source is off).
 */
@RunWith(RobolectricTestRunner::class)
class UserLocationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = LocationMapManager(app)

    /**
     * Stores the name, then returns either the resolved location or the thrown LocationException,
     * so a test can assert on either.
     */
    private fun userLocation(name: String): Any = runBlocking {
        AppSettings.setLocation(name)
        try {
            UserLocationCoroutine(manager).getUserLocation()
        } catch (e: LocationException) {
            e
        }
    }

    @Test
    fun storedChoiceOrRefusal() {
        // The coordinates are saved first, and the helper sets only the name, so "Selected
        // location" resolves to 55.6, 12.5.
        AppSettings.setLocation(55.6, 12.5)
        assertEquals(LatLngInfo(55.6, 12.5), userLocation("Selected location"))
        // "Your location" without permission is refused as disabled; an unknown name is not.
        assertTrue((userLocation("Your location") as LocationException).locationDisabled)
        assertEquals(false, (userLocation("Elsewhere") as LocationException).locationDisabled)
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    @Test
    fun freshFixOrNoneWhenSourcesAreOff() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Unconfined runs the request on this thread up to its first suspension, so it is already
        // listening when the fix is simulated.
        val fix = GlobalScope.async(Dispatchers.Unconfined) { manager.getCurrentLocationAsync(true) }
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.1 })
        // Delivers the simulated fix to the waiting coroutine; getCompleted would throw if it were
        // still running.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(51.5, fix.getCompleted()!!.latitude, 0.0)

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        // With both providers off, the request finishes without idling the looper, giving null.
        val none = GlobalScope.async(Dispatchers.Unconfined) { manager.getCurrentLocationAsync(true) }
        assertNull(none.getCompleted())
    }
}
