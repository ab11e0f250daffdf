package com.app.tgtg.activities.tabmorestuff.impact.orderList

import android.content.Intent
import app.ui.util.PickupTimeFormatter
import backend.BackendStub
import com.app.tgtg.Screens
import com.app.tgtg.bootSignedIn
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order history against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderListScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun historyShowsOrdersByMonthNewestFirst() {
        val (app, user) = bootSignedIn(backend)
        val later = Instant.now().plus(2, ChronoUnit.HOURS)
        backend.addOrder(user, "Bread bag", "Corner Bakery", later, later.plus(1, ChronoUnit.HOURS), 1, Instant.parse("2026-10-03T10:00:00Z"))
        backend.addOrder(user, "Fruit bag", "Green Grocer", later, later.plus(1, ChronoUnit.HOURS), 1, Instant.parse("2026-11-20T10:00:00Z"))

        // As the main screen's order list entry opens it (MainNavigator.openOrderList).
        val screen = Screens.follow(Intent(app, OrderListActivity::class.java))
        val texts = Screens.shownTexts(screen)

        val november = PickupTimeFormatter.formatMonthYear(11, 2026)
        val october = PickupTimeFormatter.formatMonthYear(10, 2026)
        val shown = texts.filter { it in listOf(november, october, "Green Grocer", "Corner Bakery") }
        assertEquals(listOf(november, "Green Grocer", october, "Corner Bakery"), shown)
    }
}
