package app.browse

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.EmbeddedCheckoutDialogFragment
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.bootSignedIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An item's rating, sale window and checkout details, as the browse list, the item page and the checkout sheet show them. */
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

    /**
     * Green Grocer's soup is closed today and its salad's sale ended an hour ago: their pages say so and can't be
     * reserved; the sold-out pastry bag's next sale is at 8:00 (UTC), and the pie tin's, on a day after its store's next
     * two closed days, is named by its date.
     */
    @Test
    fun saleWindowsShowClosedEndedAndTheNextSaleWithReserveOff() {
        val now = LocalTime.now(ZoneOffset.UTC)
        backend.catalogue += listOf(
            BackendStub.CatalogueItem("2101", "1002", "Soup pot", "Soup", 350, 900, 3, closedDays = setOf(LocalDate.now(ZoneOffset.UTC).dayOfWeek)),
            BackendStub.CatalogueItem("2102", "1002", "Salad bowl", "Salad", 350, 900, 3, saleStart = now.minusHours(2), saleEnd = now.minusHours(1)),
            BackendStub.CatalogueItem("2103", "1002", "Pie tin", "Pies", 350, 900, 0, saleStart = LocalTime.MIN, saleEnd = LocalTime.NOON,
                closedDays = (1L..2L).map { LocalDate.now(ZoneOffset.UTC).plusDays(it).dayOfWeek }.toSet()),
        )
        val main = openBrowse()
        assertEquals("Closed", row(main, "Soup pot").findViewById<TextView>(R.id.tvPickupTimes).text.toString())
        val (closed, ended) = open(main, "Soup pot") to open(main, "Salad bowl")
        assertTrue("Closed today" in Screens.shownTexts(closed) && "Sales ended" in Screens.shownTexts(ended))
        assertEquals(listOf(false, false), listOf(closed, ended).map { it.binding.btnPositive.isEnabled })
        val pastry = Screens.shownTexts(open(main, "Pastry bag"))
        assertTrue(pastry.toString(), pastry.any { Regex("Next sale (today|tomorrow) at 0?8:00( AM)?").matches(it) })
        val pie = Screens.shownTexts(open(main, "Pie tin")).single { it.startsWith("Next sale") }
        assertTrue(pie, Regex("Next sale (?!today|tomorrow).+ at .+").matches(pie))
    }

    /** The fruit bowl's sale ends in half an hour: its "Sale ends in" banner slides up into view, above Reserve. */
    @Test
    fun theEndingSalesBannerSlidesIntoViewAboveReserve() {
        val now = LocalTime.now(ZoneOffset.UTC)
        backend.catalogue += BackendStub.CatalogueItem("2103", "1002", "Fruit bowl", "Fruit", 350, 900, 3, saleStart = now.minusHours(1), saleEnd = now.plusMinutes(30))
        val page = open(openBrowse(), "Fruit bowl")
        Screens.pass(3000)
        val (banner, reserve) = Rect() to Rect()
        assertTrue("banner not shown", page.binding.fomoTimerText.getGlobalVisibleRect(banner) && page.binding.bottomNav.getGlobalVisibleRect(reserve))
        assertTrue("$banner above $reserve", banner.height() == page.binding.fomoTimerText.height && banner.bottom <= reserve.top)
    }

    /**
     * A US user's vegetable box: its changing price (list badge, page icon), the packaging asked and the store's own
     * allergen text on its page and at checkout, the subtotal and sales tax, and at most one per user.
     */
    @Test
    fun checkoutShowsPackagingAllergensSalesTaxAndThePurchaseLimit() {
        val main = openBrowse("US")
        assertTrue(row(main, "Vegetable box").findViewById<View>(R.id.dynamicPricingImageView).isShown)
        assertFalse(row(main, "Bread bag").findViewById<View>(R.id.dynamicPricingImageView).isShown)
        val page = open(main, "Vegetable box")
        assertTrue(page.binding.itemInfo.getDynamicPricingView()!!.isShown)
        assertTrue("Please bring your own packaging" in Screens.shownTexts(page))
        Screens.click(page.binding.descriptionView.binding.allergensBtn)
        val popup = Screens.shownTexts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView)
        assertTrue(popup.toString(), "Allergens at Green Grocer" in popup)

        Screens.click(page.findViewById(R.id.btnPositive))
        val sheet = ((page as FragmentActivity).supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutDialogFragment).dialog!!.window!!.decorView
        val allergens = Screens.shownTexts(sheet)
        assertTrue(allergens.toString(), allergens.containsAll(listOf("Allergens at Green Grocer", "Bring your own packaging")))
        Screens.click(sheet.findViewById(R.id.btnAllergensPositive))
        val prices = Screens.shownTexts(sheet)
        assertTrue(prices.toString(), prices.containsAll(listOf("Subtotal", "£3.75", "Sales tax", "£0.75", "Total", "£4.50")))
        Screens.click(sheet.findViewById(R.id.ivIncreaseQuantity))
        assertTrue(Screens.shownTexts(sheet).toString(), "You can buy at most 1" in Screens.shownTexts(sheet))
    }
}
