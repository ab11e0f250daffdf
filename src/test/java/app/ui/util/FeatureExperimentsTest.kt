/*
 * Each test boots the app signed in under one country against the BackendStub server, drives the
 * real screens through the Screens helpers and reads the outcome from views or Compose texts. The
 * filter tests go from the launcher's main screen to the browse tab and open the sheet from the
 * first filter chip. The rating test opens an order directly and follows the screen it starts.
 * JUnit builds a new instance per test, so each test gets its own backend, and the backend is
 * stopped after every test.
 */
package app.ui.util

import android.app.Activity
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.bootSignedIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.content.Intent
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The experiment variants that the stand-in's countries run (Denmark: the filter sheet's count; Germany: the rating's order). */
@RunWith(RobolectricTestRunner::class)
class FeatureExperimentsTest {
    /**
     * Started when the instance is built, before bootSignedIn points the app's server setting at
     * it.
     */
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /**
     * Sets the location name and coordinates before launching, and casts whatever screen the
     * launcher ends on to FragmentActivity, so a different final screen fails the test there.
     */
    private fun startIn(country: String): FragmentActivity {
        val (app, _) = bootSignedIn(backend, countryId = country)
        Screens.online()
        AppSettings.setLocation("Selected location")
        AppSettings.setLocation(51.5072, -0.1276)
        return Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as FragmentActivity
    }

    /**
     * Looks for the tag in this manager first, then depth-first through each fragment's child
     * manager, returning the first match or null.
     */
    private fun sheet(fm: FragmentManager): Fragment? =
        fm.findFragmentByTag("FiltersBottomSheetFragment") ?: fm.fragments.firstNotNullOfOrNull { sheet(it.childFragmentManager) }

    /** A Danish user's filter sheet counts the items that its choice finds (groceries: the Vegetable box) on its button. */
    @Test
    fun theFilterSheetsButtonCountsTheMatchingItems() {
        val main = startIn("DK")
        Screens.click(main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).findViewById(R.id.item_browse))
        // findViewByPosition only returns laid-out rows, so the chip list must already be on
        // screen; a null here fails the test.
        Screens.click(main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.filterList).layoutManager!!.findViewByPosition(0)!!)
        val view = sheet(main.supportFragmentManager)!!.requireView()
        Screens.click(view.findViewById(R.id.sixthFilterButton))
        // The button's text is read only after Screens.pass, so the count can arrive before the
        // assertion.
        Screens.pass()
        assertEquals("Show 1 results", view.findViewById<Button>(R.id.applyButton).text.toString())
    }

    /** Opened again after applying groceries, the sheet counts its own choice; the first, dismissed sheet no longer updates. */
    @Test
    fun theFilterSheetOpenedAgainCountsWithoutTheFirst() {
        val main = startIn("DK")
        Screens.click(main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).findViewById(R.id.item_browse))
        val chips = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.filterList)
        Screens.click(chips.layoutManager!!.findViewByPosition(0)!!)
        val first = sheet(main.supportFragmentManager)!!.requireView()
        Screens.click(first.findViewById(R.id.sixthFilterButton))
        // Applying dismisses this first sheet, but its view stays referenced in first.
        Screens.click(first.findViewById(R.id.applyButton))
        Screens.click(chips.layoutManager!!.findViewByPosition(0)!!)
        // The sheet is looked up again so that the new instance's view is read, not the dismissed
        // one's.
        val view = sheet(main.supportFragmentManager)!!.requireView()
        Screens.click(view.findViewById(R.id.fifthFilterButton))
        Screens.pass()
        // The count reflects only the fifth filter chosen on this sheet.
        assertEquals("Show 3 results", view.findViewById<Button>(R.id.applyButton).text.toString())
    }

    /** A German user's rating asks the rating's own questions first: two stars start at the bag's content. */
    @Test
    fun theRatingsOwnQuestionsComeFirst() {
        val (app, user) = bootSignedIn(backend, countryId = "DE")
        // A window that started 90 minutes ago and ended 30 minutes ago, so the redeemed order is
        // past its pickup.
        val start = Instant.now().minus(90, ChronoUnit.MINUTES)
        val order = backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS))
        order.state = "REDEEMED"
        val screen = Screens.follow(Intent(app, OrderActivity::class.java).putExtra("ORDERID", order.id))
        Screens.click(screen.findViewById(R.id.starTwo))
        Screens.click(screen.findViewById(R.id.btnSubmit))
        // RatingActivity is built from the intent that OrderActivity started after submitting.
        val rating = Robolectric.buildActivity(RatingActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        Screens.settle()
        val texts = Screens.composeTexts(rating)
        // The failure message lists every text found, so a miss shows what the screen held
        // instead.
        assertTrue(texts.toString(), rating.getString(R.string.order_rating_question_bag_content) in texts && "1 of 7" in texts)
    }
}
