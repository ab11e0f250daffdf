package app.discover2

import android.app.Activity

import android.location.Location
import androidx.activity.ComponentActivity
import android.location.LocationManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.bootSignedIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new user, with no location chosen yet, chooses one from Discover; Discover then lists what is near it. */
@RunWith(RobolectricTestRunner::class)
class DiscoverLocationTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun newUserChoosesTheirLocationAndDiscoverListsNearbyItems() {
        val (app, _) = bootSignedIn(backend)
        // The phone lets the app use its location, and its GPS is on.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val device = shadowOf(app.getSystemService(LocationManager::class.java))
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The launcher hands over to the main screen, kept here so that it can be left and returned to.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val start = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get()
        Screens.settle()
        val discover = Robolectric.buildActivity(MainActivity::class.java, shadowOf(start).nextStartedActivity).setup()
        val main = discover.get()
        Screens.settle()

        val texts = Screens.shownTexts(main)
        assertTrue(texts.toString(), "Choose a location to see what is near you." in texts)
        assertTrue(texts.toString(), "Something went wrong. Please try again." !in texts)
        Screens.click(Screens.findText(main.window.decorView, "Choose location")!!)
        val opened = shadowOf(main).nextStartedActivity
        discover.pause().stop()
        val picker = Screens.follow(opened)
        Screens.click(picker.findViewById(R.id.tvUseCurrentLocationBtn))
        device.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5072; longitude = -0.1276 })
        Screens.settle()
        assertEquals("Your location", AppSettings.getLocationName())
        (picker as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        discover.restart().start().resume()
        Screens.settle()

        val nearby = Screens.shownTexts(main)
        assertTrue(nearby.toString(), nearby.containsAll(listOf("Your location", "Nearby", "Bread bag", "Pastry bag")))
        // The location card now shows the choice; a tap on it opens the picker again.
        Screens.click(main.findViewById(R.id.discoverLocationPicker))
        assertEquals(LocationPickerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** Browse, opened by its tab, shows a new user the same: no location chosen yet (not an error). */
    @Test
    fun browseAsksANewUserToChooseALocation() {
        val main = Screens.startSignedIn(backend)
        Screens.click(main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).findViewById(R.id.item_browse))
        val texts = Screens.shownTexts(main)
        assertTrue(texts.toString(), "Choose a location to see what is near you." in texts && "Choose location" in texts)
        assertTrue(texts.toString(), "Something went wrong. Please try again." !in texts)
    }
}
