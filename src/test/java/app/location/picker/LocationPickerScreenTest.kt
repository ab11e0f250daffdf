package app.location.picker

import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.widget.Button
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
import org.junit.After
import org.junit.Assert.assertEquals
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
}
