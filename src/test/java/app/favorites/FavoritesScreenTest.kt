/*
 * Tests the main screen's favourites tab against favourites seeded in BackendStub. openFavourites
 * clears any stored user, boots the app and signs in. It then writes the given item ids into
 * backend.favourites for that user, follows the launcher intent to the main screen, taps the tab
 * and returns its single FragmentFavorites. The tests then read the shown texts and row views, and
 * compare them with the stub's favourites after taps. The user field is only set by
 * openFavourites, so a test must call it before reading user.
 */
package app.favorites

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.bootApp
import com.google.android.material.bottomnavigation.BottomNavigationView
import network.TestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourites tab of the main screen, against the backend stand-in's favourites. */
@RunWith(RobolectricTestRunner::class)
class FavoritesScreenTest {
    private val backend = BackendStub().start()
    /**
     * lateinit. It is assigned in openFavourites, which every test here calls first.
     */
    private lateinit var user: BackendStub.User

    @After
    fun stop() = backend.stop()

    /** Signs in with [favourites] in the stand-in and opens the favourites tab from the main screen. */
    private fun openFavourites(vararg favourites: String): FragmentFavorites {
        // Clearing the stored user and the current id first makes bootApp start with no one signed
        // in, so the sign-in below starts from a clean state.
        UserDataManager.storeUser(null)
        AppSettings.currentUserId = null
        val app = bootApp(backend)
        user = TestClient(backend, app).signInWithProfile("ann@example.com", "Ann")
        // Seeded after sign-in, once the user's id exists, and before the main screen loads the
        // tab.
        backend.favourites[user.id] = favourites.toMutableSet()
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as FragmentActivity
        Screens.click(main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).findViewById(R.id.item_favorites))
        // single() fails if the tab added no FragmentFavorites or more than one.
        return main.supportFragmentManager.fragments.filterIsInstance<FragmentFavorites>().single()
    }

    @Test
    fun tabListsFavouritesAndUnfavouriteRemovesRow() {
        val tab = openFavourites("2001", "2003")
        val texts = Screens.shownTexts(tab.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Bread bag", "Vegetable box")))

        val list = tab.requireView().findViewById<RecyclerView>(R.id.favorites_rv)
        // Child 0 holds the Bread bag row, as the check below confirms. Tapping its heart removes
        // the row and removes 2001 from the stub, which leaves the set {2003}.
        Screens.click(list.getChildAt(0).findViewById(R.id.favIcon))

        val after = Screens.shownTexts(tab.requireView())
        assertFalse(after.toString(), after.contains("Bread bag"))
        assertTrue(after.toString(), after.contains("Vegetable box"))
        assertEquals(setOf("2003"), backend.favourites[user.id])
    }

    @Test
    fun noFavouritesShowsEmptyState() {
        val tab = openFavourites()
        val texts = Screens.shownTexts(tab.requireView())
        // With an empty favourites set, the tab shows its empty state and a link to Discover.
        assertTrue(texts.toString(), texts.containsAll(listOf("No favourites yet", "Go to Discover")))
    }

    @Test
    fun rowShowsItsPriceWithoutARating() {
        val row = openFavourites("2001").requireView().findViewById<RecyclerView>(R.id.favorites_rv).getChildAt(0)
        val price = row.findViewById<TextView>(R.id.tvPrice)
        assertTrue(price.isShown)
        assertTrue(price.text.toString(), price.text.contains("3.99"))
    }

    @Test
    fun heartStaysAtRowEndWithoutARating() {
        val row = openFavourites("2001").requireView().findViewById<RecyclerView>(R.id.favorites_rv).getChildAt(0)
        // With no rating shown, the heart's right edge equals the gradient's width, so the heart
        // ends where the row ends.
        assertEquals(row.findViewById<View>(R.id.gradient).width, row.findViewById<View>(R.id.favIcon).right)
    }

    @Test
    fun aFavouritesNotificationOpensTheTab() {
        openFavourites("2001")
        // The user taps a push notification that leads to the favourites (its data rides on the launcher's intent).
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The destination extra on the launcher intent sends the user to the favourites tab, so
        // the bottom bar shows that item selected.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("destination", "favorites")
        val main = Screens.follow(launch)
        assertEquals(R.id.item_favorites, main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId)
    }

    @Test
    fun theScreenTurnsWithTheTabLeftForAnother() {
        val tab = openFavourites("2001")
        val main = tab.requireActivity()
        Screens.click(main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).findViewById(R.id.item_discover))
        // The device is turned: the main screen saves its tabs' state, the favourites' view being gone, and is rebuilt.
        main.recreate()
        Screens.settle()
    }
}
