package app.discover2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.discover.NothingWithinDistanceRowView
import app.discover.RatingRowView
import com.app.tgtg.customview.SearchAndFilterView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.bottomsheet.EmbeddedCheckoutDialogFragment
import app.ui.util.MainActivityLauncher
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import java.time.Instant
import java.time.temporal.ChronoUnit
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.bootApp
import com.app.tgtg.bootSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Discover tab under MainActivity and a bucket's own page, served by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoverScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** Signs in, stores a chosen location (as the location picker does) and starts the launcher ([before] run for the user first). */
    private fun startAt(latitude: Double, longitude: Double, email: String = "ann@example.com", before: (BackendStub.User) -> Unit = {}): Activity {
        val (app, user) = bootSignedIn(backend, email)
        before(user)
        AppSettings.setLocation("Selected location")
        AppSettings.setLocation(latitude, longitude)
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        Screens.settle()
        return main
    }

    /** The first shown list row (a bucket's item card or a bucket page's row) that shows [name]. */
    private fun cardOf(screen: Activity, name: String): View =
        generateSequence(Screens.findText(screen.window.decorView, name) as View?) { it.parent as? View }
            .first { it.parent is RecyclerView }

    @Test
    fun discoverShowsBucketsOfNearbyItems() {
        val texts = Screens.shownTexts(startAt(51.5072, -0.1276))
        assertTrue(texts.containsAll(listOf("Nearby", "Baked goods", "Bread bag", "£3.99", "Pastry bag")))
    }

    /** Kim's address is at the food bank's domain: her Discover cards, as Browse's rows, show no price or favourite star. */
    @Test
    fun aCharitysCardsShowNoPriceOrFavourite() {
        val card = cardOf(startAt(51.5072, -0.1276, "kim@cityfoodbank.example"), "Bread bag")
        assertEquals(listOf(false, false), listOf(R.id.priceText, R.id.favoriteButton).map { card.findViewById<View>(it).isShown })
    }

    @Test
    fun anEmptyAreaShowsTheNothingWithinDistanceRow() {
        // New York: no store of the stand-in's catalogue within reach.
        val main = startAt(40.7128, -74.0060)
        assertTrue(cardOf(main, "Nothing to save near you yet") is NothingWithinDistanceRowView)
        assertTrue(Screens.shownTexts(main).containsAll(listOf("New stores join every week.",
            "No store within your distance offers surplus food right now. Try a larger distance.")))
        assertEquals(null, Screens.findText(main.window.decorView, "Bread bag"))
    }

    @Test
    fun seeAllOpensTheBucketPage() {
        val main = startAt(51.5072, -0.1276)
        Screens.click(main.findViewById(R.id.btnBrowseBucket))
        val page = Screens.follow(shadowOf(main).nextStartedActivity)
        assertEquals(BrowseBucketActivity::class.java, page.javaClass)
        val texts = Screens.shownTexts(page)
        assertTrue(texts.containsAll(listOf("Nearby", "Bread bag", "Pastry bag")))
    }

    @Test
    fun favouriteOnACardReachesTheBackendAndTheCardShowsIt() {
        val main = startAt(51.5072, -0.1276)
        Screens.click(cardOf(main, "Bread bag").findViewById(R.id.favoriteButton))
        assertEquals(setOf("2001"), backend.favourites.values.flatten().toSet())
        val heart = cardOf(main, "Bread bag").findViewById<ImageView>(R.id.favoriteButton)
        assertTrue(heart.isSelected)
    }

    /**
     * Ann collected a bread bag and has not rated it: the rating card names it above its stars. A star chosen on it
     * opens the rating, which Ann leaves: Discover loaded again shows no rating card.
     */
    @Test
    fun theRatingCardNamesTheCollectedOrderAndOnceLeftDoesNotComeBack() {
        val main = startAt(51.5072, -0.1276) { user ->
            val start = Instant.now().minus(2, ChronoUnit.HOURS)
            backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS)).state = "REDEEMED"
        }
        val card = cardOf(main, "How was your Bread bag from Corner Bakery?")
        assertTrue(card is RatingRowView)
        val star = ArrayList<View>().also { card.findViewsWithText(it, "4", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.single()
        val rating = Screens.clickOpens(main, star)
        rating.onBackPressed()
        Screens.settle()
        val again = Screens.follow(bootApp(backend).let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! })
        Screens.settle()
        assertEquals(null, Screens.findText(again.window.decorView, "How was your Bread bag from Corner Bakery?"))
    }

    /** The how-it-works card at the end of Discover opens the how-it-works screen. */
    @Test
    fun theHowItWorksCardOpensHowItWorks() {
        val main = startAt(51.5072, -0.1276)
        val list = main.findViewById<RecyclerView>(R.id.bucketList)
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        Screens.pass()
        val screen = Screens.clickOpens(main, cardOf(main, "How it works"))
        assertEquals(HowDoesItWorkActivity::class.java, screen.javaClass)
    }

    /** Scrolls Discover to the charity's donation card and taps it; returns the donation screen it opens. */
    private fun openTheDonation(): FragmentActivity {
        val main = startAt(51.5072, -0.1276)
        val list = main.findViewById<RecyclerView>(R.id.bucketList)
        list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
        Screens.pass()
        return Screens.clickOpens(main, cardOf(main, "Give a meal through City Food Bank")) as FragmentActivity
    }

    @Test
    fun theDonationCardOpensTheDonationScreenWithTheCharitysDonation() {
        val screen = openTheDonation()
        assertEquals(DonationActivity::class.java, screen.javaClass)
        val texts = Screens.shownTexts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("City Food Bank - Southwark", backend.donation.description)))
    }

    /** A meal given and paid for: the donation's thanks, its e-mail step, then the main screen. */
    @Test
    fun aPaidDonationEndsInTheDonationStepsAndTheMainScreen() {
        val screen = openTheDonation()
        Screens.pass()
        Screens.click(screen.findViewById(R.id.btnPositive))
        val sheet = (screen.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutDialogFragment).dialog!!.window!!.decorView
        Screens.click(sheet.findViewById(R.id.btnBuy))
        Screens.pass()
        val order = backend.orders.values.single().single()
        assertEquals(listOf("2004", "RESERVED"), listOf(order.itemId, order.state))
        backend.markPaid(order.id)
        Screens.click(Screens.findText(sheet, "Paypal")!!.parent as View)
        Screens.pass(4000)
        val steps = Screens.follow(shadowOf(screen).nextStartedActivity) as FragmentActivity
        assertEquals(PostPurchaseActivity::class.java, steps.javaClass)
        val nav = (steps.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        assertEquals(R.id.donationSuccessFragment, nav.currentDestination?.id)
        Screens.click(steps.findViewById(R.id.btnContinue))
        Screens.pass()
        assertEquals(R.id.ralvaNixFragment, nav.currentDestination?.id)
        Screens.click(steps.findViewById(R.id.btnNegative))
        val main = shadowOf(steps).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(MainActivityLauncher.Action.PURCHASE_COMPLETE, main.getSerializableExtra("ACTION"))
    }

    @Test
    fun withoutNetworkABucketPageRowShowsTheNoConnectionMessage() {
        val main = startAt(51.5072, -0.1276)
        Screens.click(main.findViewById(R.id.btnBrowseBucket))
        val page = Screens.follow(shadowOf(main).nextStartedActivity)
        Screens.click(cardOf(page, "Bread bag"))
        assertEquals(page.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
            ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }

    /** Discover's search asks again for a changed text: one that matches nothing says so, the first one's rows gone. */
    @Test
    fun aSecondSearchThatFindsNothingSaysSo() {
        val main = startAt(51.5072, -0.1276)
        val field = main.findViewById<SearchAndFilterView>(R.id.searchPlusFilterView).searchInput
        field.requestFocus() // as a tap on the field does
        field.setText("bag")
        Screens.pass()
        assertTrue("Bread bag" in Screens.shownTexts(main))
        field.setText("zzqq")
        Screens.pass()
        val texts = Screens.shownTexts(main)
        assertTrue(texts.toString(), "No results match your search." in texts)
        assertFalse(texts.toString(), "Bread bag" in texts)
    }
}
