/*
 * Each test signs a user in, adds orders to the BackendStub and starts the main screen, then reads
 * the alert banner or popup through the Screens helpers. The banner test follows the launcher,
 * while the popup test builds MainActivity itself so it can pause it, change the order on the
 * backend and resume it with a result. Clicks are checked by the next activity the main screen
 * started.
 */
package com.app.tgtg

import android.app.Activity
import android.content.Intent
import backend.BackendStub
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.customview.AlertBanner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.time.temporal.ChronoUnit

/** The main screen's order banner and the popups of active orders, against the stand-in's orders. */
@RunWith(RobolectricTestRunner::class)
class MainOrderBannerTest {
    /**
     * One backend per test instance, stopped after each test.
     */
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** Signs Ann in with one order whose pickup starts in [startsInMinutes] and starts the launcher. */
    private fun mainWithOrder(startsInMinutes: Long): Pair<MainActivity, BackendStub.Order> {
        val (app, user) = bootSignedIn(backend)
        val start = Instant.now().plus(startsInMinutes, ChronoUnit.MINUTES)
        val order = backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS))
        // The launcher must end on MainActivity, or the cast fails the test.
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as MainActivity
        Screens.settle()
        return main to order
    }

    @Test
    fun activeOrderShowsBannerWithCountdownAndOpensOrder() {
        val (main, order) = mainWithOrder(30)
        val banner = main.findViewById<AlertBanner>(R.id.alertBanner)
        // Either value passes, since a minute may tick between creating the order and rendering
        // the banner.
        val countdown = Regex("Collection starts in (29|30) minutes")
        val texts = Screens.shownTexts(banner)
        assertTrue(texts.toString(), texts.any { countdown.matches(it) })
        Screens.click(banner)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, opened.component!!.className)
        // The banner opens OrderActivity for this order's id, passed as ORDERID.
        assertEquals(order.id, opened.getStringExtra("ORDERID"))
    }

    /** A parcel bought just now: its banner reads "Your parcel / Tap here to view it", and still does seconds later. */
    @Test
    fun aParcelsBannerKeepsItsTextWithNoPickupCountdown() {
        val (app, user) = bootSignedIn(backend, "nils@example.com", "Nils", "NL")
        // Bought at this instant, so no pickup countdown applies.
        backend.addDeliveryOrder(user, backend.deliveryItems[0], Instant.now())
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Three seconds pass before reading, so the text must survive the banner's later updates.
        Screens.pass(3000)
        val texts = Screens.shownTexts(main.findViewById<AlertBanner>(R.id.alertBanner))
        assertTrue(texts.toString(), texts.containsAll(listOf("Your parcel", "Tap here to view it")))
    }

    @Test
    fun changedCollectionTimePopupCancelsOrder() {
        val (app, user) = bootSignedIn(backend)
        val start = Instant.now().plus(30, ChronoUnit.MINUTES)
        val order = backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS))
        // Built through a controller, not followed from the launcher, so the test can pause and
        // resume it.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val main = controller.get()
        Screens.settle()
        // The user opens the order from the banner; meanwhile the store moves the pickup an hour later.
        Screens.click(main.findViewById(R.id.alertBanner))
        val opened = shadowOf(main).nextStartedActivity
        controller.pause()
        val list = backend.orders.getValue(user.id)
        // Same order id, with the pickup window moved an hour later on the backend.
        list[0] = BackendStub.Order(order.id, order.itemId, order.itemName, order.storeId, order.storeName, 1,
            order.timeOfPurchase, start.plus(1, ChronoUnit.HOURS), start.plus(2, ChronoUnit.HOURS))
        // The order screen's result arrives before resume, as when returning from it.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null)
        controller.resume()
        Screens.settle()
        // The popup is read from the application's latest popup window; on failure the message
        // lists the screen's texts.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(Screens.shownTexts(main).toString(), popup != null)
        val texts = Screens.shownTexts(popup!!.contentView)
        assertTrue(texts.toString(), "Collection time changed" in texts)
        Screens.clickInPopup(R.id.btnNegative)
        // The negative button cancels the order on the backend.
        assertEquals("REFUNDED_OR_CANCELLED", list[0].state)
        assertEquals(OrderActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
