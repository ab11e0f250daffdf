/*
 * Runs the main screen under Robolectric against a BackendStub started for each test. Each test
 * boots a signed-in session, follows the launcher's hand-overs to MainActivity and checks its
 * fragments and views. A tab counts as shown only when its fragment is the one visible fragment in
 * the support fragment manager, so a previous tab's fragment left visible fails the check. The
 * voucher test adds a voucher to the user record before launch, then relaunches from the same
 * intent to check that the tooltip's once-only state carries over.
 */
package com.app.tgtg

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.discover2.DiscoverFragment
import app.favorites.FragmentFavorites
import app.fragment.MoreStuffFragment
import app.ui.main.BrowseNavigator
import app.ui.util.MainActivityLauncher
import com.google.android.material.bottomnavigation.BottomNavigationView
import backend.BackendStub
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main screen: a signed-in start goes from the launcher to MainActivity, which shows its
 * default tab, Discover.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * JUnit builds one instance per test method, so each test gets a freshly started backend, and
     * stop releases it afterwards.
     */
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun signedInStartShowsDiscoverTab() {
        // startSignedIn follows each screen that hands over and finishes, so this asserts that the
        // chain stops at MainActivity.
        val main = Screens.startSignedIn(backend)
        assertEquals(MainActivity::class.java, main.javaClass)
        // The default tab is read from the fragment placed in content_frame, not from the
        // navigation's selected item.
        val tab = main.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(tab is DiscoverFragment)
    }

    @Test
    fun bottomNavigationShowsEachTab() {
        val main = Screens.startSignedIn(backend)
        val navigation = main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar)
        // Discover comes last, so the loop ends back on the default tab after each other tab has
        // been shown.
        for ((item, tab) in listOf(R.id.item_browse to BrowseNavigator::class.java,
                R.id.item_favorites to FragmentFavorites::class.java, R.id.item_more to MoreStuffFragment::class.java,
                R.id.item_discover to DiscoverFragment::class.java)) {
            // Screens.click first waits a second of looper time, because the app's listeners drop
            // taps within a second of the previous one.
            Screens.click(navigation.findViewById(item))
            val shown = main.supportFragmentManager.fragments.filter { it.isVisible }
            assertEquals(listOf(tab), shown.map { it.javaClass })
        }
    }

    @Test
    fun launcherWithADestinationOpensThatTab() {
        val main = Screens.startSignedIn(backend)
        // As the favourites widget's tap does: its tab, marked as coming from the widget.
        MainActivityLauncher(main, MainActivityLauncher.Destination.FAVORITES).apply { setFromWidget(true) }.launch()
        // launch only records the intent on main's shadow; follow builds the new MainActivity from
        // it, so the checks below are on that activity.
        val opened = Screens.follow(shadowOf(main).nextStartedActivity) as MainActivity
        assertEquals(R.id.item_favorites, opened.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId)
        assertEquals(listOf(FragmentFavorites::class.java),
            opened.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass })
    }

    /** Ann holds a voucher: the main screen's tooltip names it and opens its details; the next start shows it no more. */
    @Test
    fun voucherTooltipNamesTheVoucherOpensItsDetailsAndIsShownOnce() {
        // Adding to addedVouchers before the launch means the first main screen already sees the
        // voucher.
        val (app, user) = bootSignedIn(backend)
        user.addedVouchers += "WELCOME5"
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Screens.follow(launch)
        // pass advances the screen's clock for about three seconds, so delayed tooltip work and
        // its layout run; settle does not move that clock.
        Screens.pass(3000)
        val tooltip = main.findViewById<View>(R.id.tooltipContainer)
        assertEquals(listOf("You have a voucher: Welcome voucher"), Screens.shownTexts(tooltip))
        val details = Screens.clickOpens(main, tooltip)
        assertTrue(details is VoucherDetailActivity && "Welcome voucher" in Screens.shownTexts(details))
        // This is checked on the first main screen after the tap: using the tooltip hides it.
        assertFalse(tooltip.isShown)
        // A new MainActivity is built from the same launch intent; its tooltip staying hidden
        // shows that the shown state outlives the first activity.
        val next = Screens.follow(launch)
        Screens.pass(3000)
        assertFalse(next.findViewById<View>(R.id.tooltipContainer).isShown)
    }
}
