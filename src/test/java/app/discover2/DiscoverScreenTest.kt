package app.discover2

import android.app.Activity
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.bootSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Discover tab under MainActivity and a bucket's own page, served by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoverScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** Signs in, stores a chosen location (as the location picker does) and starts the launcher. */
    private fun startAt(latitude: Double, longitude: Double): Activity {
        val (app, _) = bootSignedIn(backend)
        AppSettings.setLocation("Selected location")
        AppSettings.setLocation(latitude, longitude)
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        Screens.settle()
        return main
    }

    @Test
    fun discoverShowsBucketsOfNearbyItems() {
        val texts = Screens.shownTexts(startAt(51.5072, -0.1276))
        assertTrue(texts.containsAll(listOf("Nearby", "Baked goods", "Bread bag", "£3.99", "Pastry bag")))
    }

    @Test
    fun seeAllOpensTheBucketPage() {
        val main = startAt(51.5072, -0.1276)
        main.findViewById<android.view.View>(R.id.btnBrowseBucket).performClick()
        val page = Screens.follow(shadowOf(main).nextStartedActivity)
        assertEquals(BrowseBucketActivity::class.java, page.javaClass)
        val texts = Screens.shownTexts(page)
        assertTrue(texts.containsAll(listOf("Nearby", "Bread bag", "Pastry bag")))
    }
}
