package app.discover2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.discover.AlmostSoldOutRowView
import app.discover.DiscoverAdapter
import app.discover.NotLiveHereRowView
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.CareersBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.CarouselBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.UserReferralBucket
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import com.app.tgtg.bootApp
import com.app.tgtg.bootSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Discover's cards that only some users or places meet: referral, careers, not live here, almost sold out. */
@RunWith(RobolectricTestRunner::class)
class DiscoverCardsTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** Signs a user of [country] in, stores a chosen location and starts the launcher ([before] run for the user first). */
    private fun startAt(latitude: Double, longitude: Double, country: String = "GB", before: (BackendStub.User) -> Unit = {}): Activity {
        val (app, user) = bootSignedIn(backend, countryId = country)
        before(user)
        AppSettings.setLocation("Selected location")
        AppSettings.setLocation(latitude, longitude)
        return Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Scrolls Discover to its first row that [row] matches; returns the shown row view showing [text]. */
    private fun scrollTo(main: Activity, text: String, row: (DiscoverRow) -> Boolean = { true }): View {
        val list = main.findViewById<RecyclerView>(R.id.bucketList)
        list.smoothScrollToPosition((list.adapter as DiscoverAdapter).buckets.indexOfFirst(row).coerceAtLeast(0))
        Screens.pass()
        return generateSequence(Screens.findText(main.window.decorView, text) as View?) { it.parent as? View }
            .first { it.parent is RecyclerView }
    }

    /** Ann has saved a bag and has her three referral vouchers left: the card asks her to invite friends. */
    @Test
    fun theReferralCardOpensInviteFriends() {
        val main = startAt(51.5072, -0.1276) { it.savedBags += BackendStub.SavedBag(2026, 12, 1200, 400) }
        val card = scrollTo(main, "Give 3 friends a voucher for their first bag") { it is UserReferralBucket }
        val screen = Screens.clickOpens(main, card)
        assertEquals(InviteFriendsActivity::class.java, screen.javaClass)
    }

    /** With the server out of reach, the referral card's invite screen shows its error view. */
    @Test
    fun theReferralCardOutOfReachShowsTheError() {
        val main = startAt(51.5072, -0.1276) { it.savedBags += BackendStub.SavedBag(2026, 12, 1200, 400) }
        val card = scrollTo(main, "Give 3 friends a voucher for their first bag") { it is UserReferralBucket }
        backend.unreachable = true
        val screen = Screens.clickOpens(main, card) as InviteFriendsActivity
        Screens.pass()
        assertEquals(View.VISIBLE, screen.binding.errorView.visibility)
    }

    /** A user in the United States meets the careers card: its tap opens the careers page, its × hides it, also after the app starts again. */
    @Test
    fun theCareersCardOpensTheCareersPageAndItsCloseHidesItForGood() {
        val main = startAt(51.5072, -0.1276, "US")
        val careers = { row: DiscoverRow -> row is CarouselBucket && row.items.any { it is CareersBucket } }
        val card = scrollTo(main, "We're hiring: United States", careers)
        Screens.click(card)
        val page = shadowOf(main).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, backend.server.url.trimEnd('/') + "/pages/careers/us"), listOf(page.action, page.dataString))
        Screens.click(card.findViewById(R.id.closeBtn))
        Screens.pass()
        assertEquals(null, Screens.findText(main.window.decorView, "We're hiring: United States"))

        val app = bootApp(backend)
        val again = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val rows = (again.findViewById<RecyclerView>(R.id.bucketList).adapter as DiscoverAdapter).buckets
        assertTrue(rows.isNotEmpty() && rows.none(careers))
    }

    /** Sydney is outside every country the service runs in: Discover says so, and its button opens the location picker. */
    @Test
    fun aPlaceOutsideTheServedCountriesShowsNotLiveHereAndItsButtonOpensThePicker() {
        val main = startAt(-33.8688, 151.2093)
        val row = scrollTo(main, "We're not here yet")
        assertTrue(row is NotLiveHereRowView)
        Screens.click(row.findViewById(R.id.btnChangeLocation))
        assertEquals(LocationPickerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** Once the Bread bag is down to its last bag, three bags are left in London: Discover warns that it is almost gone. */
    @Test
    fun fewBagsLeftNearShowTheAlmostSoldOutHeader() {
        val main = startAt(51.5072, -0.1276) { backend.catalogue.first { it.id == "2001" }.stock = 1 }
        val row = scrollTo(main, "Almost everything near you is gone")
        assertTrue(row is AlmostSoldOutRowView)
        assertTrue(Screens.shownTexts(row).contains("Only 3 bags left near you today. Reserve yours before they're gone."))
        assertEquals(85, row.findViewById<ProgressBar>(R.id.pbXRatio).progress)
    }
}
