package com.app.tgtg

import androidx.fragment.app.FragmentActivity
import app.discover2.DiscoverFragment
import app.favorites.FragmentFavorites
import app.fragment.MoreStuffFragment
import app.ui.main.BrowseNavigator
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.activities.main.MainActivity
import network.TestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main screen: a signed-in start goes from the launcher to MainActivity, which shows its
 * default tab, Discover.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun signedInStartShowsDiscoverTab() {
        UserDataManager.storeUser(null)
        AppSettings.currentUserId = null
        val app = bootApp(backend)
        TestClient(backend, app).signInWithProfile("ann@example.com", "Ann")
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertEquals(MainActivity::class.java, main.javaClass)
        val tab = (main as FragmentActivity).supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(tab is DiscoverFragment)
        println(Screens.shownTexts(main))
    }

    @Test
    fun bottomNavigationShowsEachTab() {
        UserDataManager.storeUser(null)
        AppSettings.currentUserId = null
        val app = bootApp(backend)
        TestClient(backend, app).signInWithProfile("ann@example.com", "Ann")
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as FragmentActivity
        val navigation = main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
        for ((item, tab) in listOf(R.id.item_browse to BrowseNavigator::class.java,
                R.id.item_favorites to FragmentFavorites::class.java, R.id.item_more to MoreStuffFragment::class.java,
                R.id.item_discover to DiscoverFragment::class.java)) {
            navigation.selectedItemId = item
            Screens.settle(500)
            val shown = main.supportFragmentManager.fragments.filter { it.isVisible }
            assertEquals(listOf(tab), shown.map { it.javaClass })
            println(tab.simpleName + ": " + Screens.shownTexts(main))
        }
    }
}
