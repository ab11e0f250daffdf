package app.location.picker

import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.widget.Button
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.internal.MapStandIn
import com.google.android.gms.maps.internal.MapSurface
import com.google.android.gms.maps.model.LatLng
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.bootSignedIn
import com.google.android.material.slider.Slider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import util.CoroutineUtils

/** The location picker, opened as the discover screen opens it, against the stand-in's places. */
@RunWith(RobolectricTestRunner::class)
class LocationPickerScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun searchListsTheStandInsPlaces() {
        val (app, _) = bootSignedIn(backend)
        val picker = Screens.follow(Intent(app, LocationPickerActivity::class.java)) as FragmentActivity
        val field = picker.findViewById<EditText>(R.id.searchField)
        field.setText("Market")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.settle()
        val list = picker.findViewById<ListView>(R.id.locationList)
        assertEquals(listOf("London"), (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() })
    }

    /** "Use current location" asks for the location permission; denied, the picker offers the app's settings. */
    @Test
    fun deniedLocationPermissionOffersTheSettings() {
        val (app, _) = bootSignedIn(backend)
        val picker = Screens.follow(Intent(app, LocationPickerActivity::class.java)) as FragmentActivity
        Screens.click(picker.findViewById(R.id.tvUseCurrentLocationBtn))
        val request = shadowOf(picker).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        picker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        Screens.settle()
        Screens.click(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnOpenSettings))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(picker).nextStartedActivity.action)
    }

    /**
     * At "Your location" with a fix, the store page's load looks the fix up (location/v1/lookup); the place's name
     * is stored where the discover and browse location card reads it.
     */
    @Test
    fun reverseLookupNamesTheCurrentLocation() {
        val (app, _) = bootSignedIn(backend)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // The store page's location manager is process-wide (LocationMapManager.getOrCreate): the fix comes from the
        // context it was made with (in a test JVM, maybe an earlier test's).
        val device = LocationMapManager.getOrCreate(app).context
        shadowOf(device.getSystemService(LocationManager::class.java)).run {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.51; longitude = -0.12 })
        }
        AppSettings.setLocation("Your location")
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        CoroutineUtils.openStore(main, storeId = "1001")
        Screens.follow(generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == StoreViewActivity::class.java.name })
        assertEquals("London", AppSettings.usersettings.getString("${AppSettings.currentUserId}_yourlocation", null))
    }

    /**
     * From the discover tab's location card: the map shows the stores' pins, a searched place centres the map, a
     * tap on the radius slider's mark 1 sets the radius, and confirm stores both; the browse tab then lists what is
     * in that radius around that place.
     */
    @Test
    fun confirmStoresTheSearchedPlaceAndTheRadius() {
        val (app, _) = bootSignedIn(backend)
        // A user who has chosen a location (the card shows only then) changes it.
        AppSettings.setLocation("Selected location")
        AppSettings.setLocation(51.5072, -0.1276)
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val picker = Screens.clickOpens(main, main.findViewById(R.id.discoverLocationPicker))
        Screens.pass()
        // The radius as stored, 5 km, reads in the locale's miles.
        assertEquals("3 mi", picker.findViewById<TextView>(R.id.distanceLabel).text.toString())
        // The stand-in's two stores (map/v1/listAllBusinessLocationPicker), both in view around the bakery.
        val pins = mapIn(picker.findViewById(R.id.mapView)).markers.map { it.position }
        assertEquals(listOf(LatLng(51.5072, -0.1276), LatLng(51.5155, -0.0922)), pins.sortedBy { it.longitude })
        val field = picker.findViewById<EditText>(R.id.searchField)
        field.setText("Market")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.settle()
        val list = picker.findViewById<ListView>(R.id.locationList)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        Screens.pass()
        val slider = picker.findViewById<Slider>(R.id.distanceSlider)
        val x = slider.trackSidePadding + (1 - slider.valueFrom) / (slider.valueTo - slider.valueFrom) * slider.trackWidth
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, slider.height / 2f, 0))
        }
        Screens.pass()
        Screens.click(picker.findViewById(R.id.btnUseMarkedLocation))
        assertTrue(picker.isFinishing)
        // The stand-in's place for "Market": London, centred on the store that matched (the Green Grocer).
        assertEquals(51.5155, AppSettings.getLatitude(), 1e-6)
        assertEquals(-0.0922, AppSettings.getLongitude(), 1e-6)
        // The device's locale (US) counts in miles: the slider's 1 is 1 mile, stored in km.
        assertEquals(1.609344, AppSettings.getDistance(), 1e-4)
        // Stored where Discover's location card reads it.
        val key = "${AppSettings.currentUserId}_customSelectedRadiusLong"
        assertEquals(1.609344, Double.fromBits(AppSettings.usersettings.getLong(key, 0L)), 1e-4)
        // Back on the main screen, Browse lists the grocer's box alone: the bakery is 2.6 km away.
        Screens.click(main.findViewById(R.id.item_browse))
        assertEquals(listOf("Vegetable box"), Screens.shownTexts(main).filter { it.endsWith(" bag") || it.endsWith(" box") })
    }

    /** The map renderer's stand-in behind a map view. */
    private fun mapIn(view: View): MapStandIn =
        if (view is MapSurface) view.map else (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { mapIn(view.getChildAt(it)) }.getOrNull() }
}
