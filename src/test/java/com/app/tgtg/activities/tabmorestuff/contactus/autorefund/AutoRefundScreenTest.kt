/*
 * Follows one user path from the main screen's Me tab through the help centre to the contact form,
 * where the user picks a current order and sends a message. Sending about an order opens
 * AutoRefundActivity, and its positive button chooses the refund. The test then checks the
 * ticket's refund choice and the order's new state in the BackendStub, and reads the title of the
 * confirmation popup.
 */
package com.app.tgtg.activities.tabmorestuff.contactus.autorefund

import android.app.Activity
import android.widget.EditText
import android.widget.ListView
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.bootSignedIn
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The refund offered for an order that the user contacts us about from the help centre. */
@RunWith(RobolectricTestRunner::class)
class AutoRefundScreenTest {
    /**
     * A fresh BackendStub for each test instance, closed by stop.
     */
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun refundChoiceReachesTheStandInAndShowsTheRefund() {
        val (app, user) = bootSignedIn(backend)
        // A bag to collect later today (the form's order picker lists the current orders).
        val start = Instant.now().plus(1, ChronoUnit.HOURS)
        val order = backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS))
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Selecting item_more shows the Me tab; settle lets it lay out before the help desk row is
        // looked up.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_more
        Screens.settle()
        // Help centre → My order → a question → its Contact us button.
        val help = Screens.clickOpens(main, main.findViewById(R.id.helpDesk))
        // These rows are Compose texts, so they are clicked by their shown labels and not by view
        // ids.
        Screens.composeClick(help, "My order")
        Screens.composeClick(help, "How do I collect my order?")
        Screens.composeClick(help, "Contact us")
        // The Contact us button starts the form, which follow then drives to the screen.
        val form = Screens.follow(shadowOf(help).nextStartedActivity)
        // The order picker lists the user's orders: pick the bakery's.
        Screens.click(form.findViewById(R.id.tvSelectedOrder))
        val list = findList(ShadowDialog.getLatestDialog().window!!.decorView)
        list.performItemClick(list.getChildAt(0), 0, 0)
        form.findViewById<EditText>(R.id.etMessage).setText("The bag was empty")
        Screens.click(form.findViewById(R.id.btnSend))
        // Because an order was picked, the send opens the refund screen instead of leaving the
        // form on top.
        val refund = Screens.follow(shadowOf(form).nextStartedActivity)
        assertEquals(AutoRefundActivity::class.java, refund.javaClass)

        Screens.click(refund.findViewById(R.id.btnPositive))
        val ticket = backend.supportRequests.values.single { it.userId == user.id }
        // The positive button stands for a refund to the original payment; the order's state in
        // the backend changes along with it.
        assertEquals("ORIGINAL_PAYMENT", ticket.refundChoice)
        assertEquals("REFUNDED_OR_CANCELLED", order.state)
        // The confirmation is a popup window, found through the application's shadow; its first
        // shown text must be the title.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        assertEquals(refund.getString(R.string.auto_refund_confirmation_title), Screens.shownTexts(popup.contentView).first())
    }

    /**
     * The same depth-first search as in the contact form test: branches without a ListView become
     * null through runCatching.
     */
    private fun findList(view: android.view.View): ListView = when (view) {
        is ListView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findList(view.getChildAt(it)) }.getOrNull() }
        else -> error("no list")
    }
}
