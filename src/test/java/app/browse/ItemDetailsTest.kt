package app.browse

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.bootSignedIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An item's rating, as the browse list and the item page show it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ItemDetailsTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** Signs a user of [country] in at London, starts the launcher and opens the browse tab's list. */
    private fun openBrowse(country: String = "GB"): Activity {
        val (app, _) = bootSignedIn(backend, countryId = country)
        AppSettings.setLocation("Selected location")
        AppSettings.setLocation(51.5072, -0.1276)
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        Screens.click(main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).findViewById(R.id.item_browse))
        return main
    }

    /** The list's row that shows the item [name], scrolled to. */
    private fun row(main: Activity, name: String): View {
        val list = main.findViewById<RecyclerView>(R.id.rvListItems)
        val text = (0 until list.adapter!!.itemCount).firstNotNullOf { list.scrollToPosition(it); Screens.pass(300); Screens.findText(list, name) }
        return generateSequence<View>(text) { it.parent as? View }.first { it.parent == list }
    }

    /** Taps the row of [name]: its item page. */
    private fun open(main: Activity, name: String) = Screens.clickOpens(main, row(main, name)) as ItemViewActivity

    /** Bo collected two bread bags and rated them 4 and 5 stars, the bag and its collection scored well, buying again. */
    @Test
    fun ratedItemShowsItsRatingInTheListAndOnItsPage() {
        val bo = backend.addUser("bo@example.com", "Bo")
        for (stars in listOf(4, 5)) {
            val start = java.time.Instant.now().minusSeconds(86400)
            backend.addOrder(bo, "Bread bag", "Corner Bakery", start, start.plusSeconds(3600)).apply {
                state = "REDEEMED"; rating = stars; foodRating = 5; serviceRating = 4; wouldBuyAgain = true
            }
        }
        val main = openBrowse()
        assertEquals("4.5", row(main, "Bread bag").findViewById<TextView>(R.id.itemRating).text.toString())
        assertFalse(row(main, "Vegetable box").findViewById<View>(R.id.itemRating).isShown)
        val texts = Screens.shownTexts(open(main, "Bread bag"))
        assertTrue(texts.toString(), texts.containsAll(listOf("4.5 / 5.0", "Based on 2 ratings from the last month",
            "Delicious food", "Friendly staff", "Great value")) && "No ratings yet" !in texts)
    }
}
