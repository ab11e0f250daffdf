package app.browse

import android.app.Activity
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.bootSignedIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The browse tab's list under MainActivity, served by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrowseScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** Signs in, stores a chosen location (as the location picker does), starts the launcher and opens the browse tab. */
    private fun openBrowse(): Activity {
        val (app, _) = bootSignedIn(backend)
        AppSettings.setLocation("Selected location")
        AppSettings.setLocation(51.5072, -0.1276)
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_browse
        Screens.settle()
        return main
    }

    @Test
    fun listShowsItemsForStoredLocation() {
        val texts = Screens.shownTexts(openBrowse())
        assertTrue(texts.containsAll(listOf("Relevance", "Corner Bakery - Harbour", "Bread bag", "£3.99")))
    }
}
