package com.app.tgtg.activities.tabmorestuff.impact.orderList

import android.app.Activity
import android.content.Intent
import android.view.View
import app.ui.util.PickupTimeFormatter
import backend.BackendStub
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.bootSignedIn
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order history against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderListScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** Signs Ann in with two orders, bought in October and November 2026. */
    private fun signInWithTwoOrders(): MainApplication {
        val (app, user) = bootSignedIn(backend)
        val later = Instant.now().plus(2, ChronoUnit.HOURS)
        backend.addOrder(user, "Bread bag", "Corner Bakery", later, later.plus(1, ChronoUnit.HOURS), 1, Instant.parse("2026-10-03T10:00:00Z"))
        backend.addOrder(user, "Fruit bag", "Green Grocer", later, later.plus(1, ChronoUnit.HOURS), 1, Instant.parse("2026-11-20T10:00:00Z"))
        return app
    }

    /** [screen] shows November's order, then October's, each under its month. */
    private fun assertShownByMonthNewestFirst(screen: Activity) {
        val november = PickupTimeFormatter.formatMonthYear(11, 2026)
        val october = PickupTimeFormatter.formatMonthYear(10, 2026)
        val shown = Screens.shownTexts(screen).filter { it in listOf(november, october, "Green Grocer", "Corner Bakery") }
        assertEquals(listOf(november, "Green Grocer", october, "Corner Bakery"), shown)
    }

    @Test
    fun historyShowsOrdersByMonthNewestFirstAndACardOpensItsOrder() {
        val app = signInWithTwoOrders()

        // As the main screen's order list entry opens it (MainNavigator.openOrderList).
        val screen = Screens.follow(Intent(app, OrderListActivity::class.java))

        assertShownByMonthNewestFirst(screen)
        // A tap on an order's card opens that order.
        var card: View = Screens.findText(screen.window.decorView, "Green Grocer")!!
        while (card.id != R.id.cvOrder) card = card.parent as View
        val order = Screens.clickOpens(screen, card)
        assertTrue(order is OrderActivity && Screens.shownTexts(order).any { "Green Grocer" in it })
    }

    /** The history call fails (the stand-in is out of reach): the orders the main screen stored show, by month. */
    @Test
    fun failedHistoryShowsTheStoredOrdersByMonth() {
        val app = signInWithTwoOrders()
        // The main screen's first resume stores the active orders on the device.
        Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        backend.unreachable = true

        val screen = Screens.follow(Intent(app, OrderListActivity::class.java))

        assertShownByMonthNewestFirst(screen)
    }

    /** A parcel bought just now, opened from history: no collection wording, redeem help or calendar button. */
    @Test
    fun aParcelsOrderScreenHasNoCollectionWordingOrCalendarButton() {
        val (app, user) = bootSignedIn(backend, "nils@example.com", "Nils", "NL")
        backend.addDeliveryOrder(user, backend.deliveryItems[0], Instant.now())
        val order = openFromHistory(app, "Snack parcel")
        val texts = Screens.shownTexts(order)
        assertTrue(texts.toString(), listOf(R.string.order_status_active, R.string.order_cancel_order_help_text, R.string.order_add_to_calendar).none { order.getString(it) in texts })
    }

    /** A parcel bought three days ago has been delivered: its order screen, opened from history, says so. */
    @Test
    fun aDeliveredParcelsOrderScreenSaysItWasDelivered() {
        val (app, user) = bootSignedIn(backend, "nils@example.com", "Nils", "NL")
        backend.addDeliveryOrder(user, backend.deliveryItems[0], Instant.now().minus(3, ChronoUnit.DAYS))
        val order = openFromHistory(app, "Snack parcel")
        assertTrue(Screens.shownTexts(order).toString(), order.getString(R.string.order_status_delivered) in Screens.shownTexts(order))
    }

    /** Opens history as the main screen does and taps the card that shows [name]: its order screen. */
    private fun openFromHistory(app: MainApplication, name: String): Activity {
        val screen = Screens.follow(Intent(app, OrderListActivity::class.java))
        var card: View = Screens.findText(screen.window.decorView, name)!!
        while (card.id != R.id.cvOrder) card = card.parent as View
        return Screens.clickOpens(screen, card).also { Screens.settle() }
    }

    /**
     * A parcel bought two days ago is on its way: history lists it by its item name with no pickup line, and its card
     * opens the order screen's delivery layout with the two what's-next pages of a parcel.
     */
    @Test
    fun aShippedParcelShowsAsADeliveryInHistoryAndOnItsOrderScreen() {
        val (app, user) = bootSignedIn(backend, "nils@example.com", "Nils", "NL")
        backend.addDeliveryOrder(user, backend.deliveryItems[0], Instant.now().minus(2, ChronoUnit.DAYS))
        val screen = Screens.follow(Intent(app, OrderListActivity::class.java))

        var card: View = Screens.findText(screen.window.decorView, "Snack parcel")!!
        while (card.id != R.id.cvOrder) card = card.parent as View
        assertTrue(Screens.shownTexts(card).toString(), "Makers" !in Screens.shownTexts(card) && !card.findViewById<View>(R.id.collectionTime).isShown)
        val order = Screens.clickOpens(screen, card)
        Screens.settle()
        val pages = order.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpagerContainer)
        assertEquals(2, pages.adapter!!.count)
        val texts = Screens.shownTexts(order)
        assertTrue(texts.toString(), texts.containsAll(listOf(order.getString(R.string.mnu_order_need_to_know_body1), order.getString(R.string.mnu_order_need_to_know_body2))))
    }

    /**
     * A parcel delivered four days ago and not rated, opened from history after the main screen's start: its NPS card
     * takes a 9, and the parcel opened again asks no more.
     */
    @Test
    fun aDeliveredParcelsOrderScreenTakesItsNpsRatingOnce() {
        val (app, user) = bootSignedIn(backend, "nils@example.com", "Nils", "NL")
        val parcel = backend.addDeliveryOrder(user, backend.deliveryItems[0], Instant.now().minus(4, ChronoUnit.DAYS))
        Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        Screens.settle() // the main screen's start fetches the orders waiting for a rating
        val order = openFromHistory(app, "Snack parcel")
        Screens.click(order.findViewById(R.id.buttonRate9))
        Screens.pass(1000) // the card slides to its feedback form
        Screens.click(order.findViewById(R.id.submitButton))
        Screens.pass(4000) // thank-you panel, then the card closes and sends the rating
        assertEquals(9, parcel.rating)
        (order as OrderActivity).onBackPressedDispatcher.onBackPressed()
        assertEquals(0, openFromHistory(app, "Snack parcel").findViewById<android.view.ViewGroup>(R.id.ratingContainer).childCount)
    }
}
