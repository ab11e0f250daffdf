package com.app.tgtg.activities.orderview

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.notifications.OrderRatingNotification
import backend.BackendStub
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.bootSignedIn
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The order screen against the backend stand-in: an order's store and pickup, redeem, not collected, cancel. */
@RunWith(RobolectricTestRunner::class)
class OrderScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** Signs in, gives the user an active order whose pickup starts in [pickupIn] minutes and opens it. */
    private fun openOrder(pickupIn: Long, notificationsOn: Boolean = false): Pair<OrderActivity, BackendStub.Order> {
        val (app, user) = bootSignedIn(backend)
        if (notificationsOn) {
            // A user who has notifications on starts the app from the launcher (which fetches the app settings).
            user.pushOptIn = true
            OrderRatingNotification.instance = null // process-wide: an earlier test's screen made one
            Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            Screens.settle()
        }
        val start = Instant.now().plus(pickupIn, ChronoUnit.MINUTES)
        val order = backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS))
        // As the main screen's order banner opens it (MainNavigator.openOrderDetails).
        val screen = Screens.follow(Intent(app, OrderActivity::class.java).putExtra("ORDERID", order.id))
        return screen as OrderActivity to order
    }

    /** The user taps "Tap to collect" on the order's sheet, drags the collect slider's thumb to its end and lets go. */
    private fun swipeToCollect(screen: OrderActivity) {
        Screens.pass() // the sheet slides in
        Screens.click(screen.findViewById(R.id.tapToCollectBtn))
        Screens.pass(1000) // the order ID and the slider fade in
        val slider = screen.findViewById<SeekBar>(R.id.slideCollect)
        assertTrue(slider.isShown && slider.width > 0)
        val from = slider.thumb.bounds.exactCenterX()
        fun touch(action: Int, x: Float) = SystemClock.uptimeMillis().let { time ->
            MotionEvent.obtain(time, time, action, x, slider.height / 2f, 0).also { slider.dispatchTouchEvent(it) }.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, from)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, from + (slider.width - from) * step / 10)
        touch(MotionEvent.ACTION_UP, slider.width.toFloat())
    }

    @Test
    fun activeOrderShowsStoreAndRedeemMarksItRedeemed() {
        val (screen, order) = openOrder(-10)
        assertTrue(Screens.shownTexts(screen).any { "Corner Bakery" in it })

        swipeToCollect(screen)
        Screens.settle()

        assertEquals("REDEEMED", order.state)
        assertTrue(screen.getString(R.string.order_status_redeemed) in Screens.shownTexts(screen))
    }

    @Test
    fun cancelBeforePickupReachesTheBackendAndShowsCancelled() {
        Screens.online()
        val (screen, order) = openOrder(120)
        Screens.click(screen.findViewById(R.id.cancellationInformation))
        Screens.clickInPopup(R.id.btnPositive)
        Screens.settle()

        assertEquals("REFUNDED_OR_CANCELLED", order.state)
        assertTrue(screen.getString(R.string.order_status_cancelled) in Screens.shownTexts(screen))
    }

    @Test
    fun unredeemedOrderAnsweredNotCollectedIsMarkedAtTheBackend() {
        val (app, user) = bootSignedIn(backend)
        val start = Instant.now().minus(3, ChronoUnit.HOURS)
        val order = backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS))
        order.state = "UNREDEEMED"
        val screen = Screens.follow(Intent(app, OrderActivity::class.java).putExtra("ORDERID", order.id))

        Screens.clickInPopup(R.id.btnNegative)

        assertEquals("NOT_COLLECTED", order.state)
        assertTrue(screen.getString(R.string.order_status_not_collected) in Screens.shownTexts(screen))
    }

    /**
     * Without a network the redeem is kept on the device and the order shows redeemed; the redeem worker that the
     * app queued for a network sends it once one is there.
     */
    @Test
    fun offlineRedeemIsKeptAndTheWorkerSendsItOnceOnline() {
        val (screen, order) = redeemOffline()
        assertTrue(screen.getString(R.string.order_status_redeemed) in Screens.shownTexts(screen))
        assertEquals("ACTIVE", order.state)

        backend.unreachable = false
        runRedeemWorker(screen)

        assertEquals("REDEEMED", order.state)
    }

    /** Swipes an active order's slider with no network: WorkManager as the app configures it (its worker factory). */
    private fun redeemOffline(): Pair<android.app.Activity, BackendStub.Order> {
        val (screen, order) = openOrder(-10)
        val app = screen.application as MainApplication
        // A driver in place of the device's network.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        backend.unreachable = true
        swipeToCollect(screen)
        Screens.settle()
        return screen to order
    }

    /** The network is back: the queued redeem worker runs; returns its id. */
    private fun runRedeemWorker(screen: android.app.Activity): java.util.UUID {
        val redeem = WorkManager.getInstance(screen).getWorkInfosByTag("Redeem").get().single()
        WorkManagerTestInitHelper.getTestDriver(screen)!!.setAllConstraintsMet(redeem.id)
        Screens.settle()
        return redeem.id
    }

    /** A redeem kept offline for an order cancelled meanwhile: the backend's HTTP 400 ends the worker's retries. */
    @Test
    fun offlineRedeemOfAnOrderCancelledMeanwhileStopsAtTheBackendsRefusal() {
        val (screen, order) = redeemOffline()
        backend.unreachable = false
        order.state = "REFUNDED_OR_CANCELLED"
        val redeem = runRedeemWorker(screen)

        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(screen).getWorkInfoById(redeem).get()!!.state)
    }

    /** Notifications on, the user collects an order: the rating reminder is scheduled, and its tap opens the order's rating. */
    @Test
    fun redeemWithNotificationsOnSchedulesTheRatingReminderWhichOpensRating() {
        val (screen, order) = openOrder(-10, notificationsOn = true)
        swipeToCollect(screen)
        Screens.settle()

        // The reminder's alarm goes off.
        shadowOf(screen.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == OrderRatingNotification.Publisher::class.java.name }.operation!!.send()
        Screens.pass()
        val reminder = shadowOf(screen.getSystemService(NotificationManager::class.java)).getNotification(OrderRatingNotification.NOTIFICATION_ID)
        val rating = Screens.follow(shadowOf(reminder.contentIntent).savedIntent) as OrderActivity
        Screens.settle()
        assertEquals(order.id, rating.intent.getStringExtra("ORDERID"))
        assertTrue(rating.starRating.isShown)
    }

    /**
     * A food bank's order (its user's address at the food bank's domain): cancellation info without the collect
     * text or calendar button; once the store marks it collected, its pickup document link opens the document.
     */
    @Test
    fun aFoodBanksOrderShowsCancellationInfoAndOnceCollectedItsPickupDocument() {
        val (app, user) = bootSignedIn(backend, "kim@cityfoodbank.example", "Kim")
        val start = Instant.now().plus(60, ChronoUnit.MINUTES)
        val order = backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS))
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val screen = Screens.clickOpens(main, main.findViewById(R.id.alertBanner))
        assertEquals(listOf(true, false, false), listOf(R.id.cancellationInformation, R.id.orderRedeemerText, R.id.addToCalendarButton)
            .map { screen.findViewById<android.view.View>(it).isShown })
        order.state = "REDEEMED"
        // The user comes back to the order screen, which asks for the order again.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(screen); callActivityOnResume(screen) }
        Screens.settle()
        val documents = Screens.clickOpens(screen, screen.findViewById(R.id.charityDocumentLink))
        assertEquals(com.app.tgtg.activities.charity.CharityDocumentsActivity::class.java, documents.javaClass)
    }
}
