package app.location.picker

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.Button
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.bootSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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
}
