package com.app.tgtg.activities.rating

import android.content.Intent
import android.view.View
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.bootSignedIn
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rating a collected order from its order screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RatingScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /**
     * Signs in with a collected order, opens it as the main screen's order banner does, taps the star [starId] on its
     * rating row and submits: returns the rating screen that opens, the order and its screen's intent.
     */
    private fun rateFromOrderScreen(starId: Int): Triple<RatingActivity, BackendStub.Order, Intent> {
        val (app, user) = bootSignedIn(backend)
        val start = Instant.now().minus(90, ChronoUnit.MINUTES)
        val order = backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS))
        order.state = "REDEEMED"
        val open = Intent(app, OrderActivity::class.java).putExtra("ORDERID", order.id)
        val screen = Screens.follow(open)

        Screens.click(screen.findViewById(starId))
        Screens.click(screen.findViewById(R.id.btnSubmit))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(RatingActivity::class.java.name, next.component!!.className)
        val rating = Robolectric.buildActivity(RatingActivity::class.java, next).setup().get()
        Screens.settle()
        return Triple(rating, order, open)
    }

    /** Taps the button [label] of the rating screen's current page; the pager slides to the next page. */
    private fun tap(rating: RatingActivity, label: Int) {
        Screens.composeClick(rating, rating.getString(label))
        Screens.pass(1000)
    }

    @Test
    fun ratingAnOrderReachesTheStandInAndIsNotOfferedAgain() {
        // Five stars on the order's rating row, then submit: the rating screen opens.
        val (rating, order, open) = rateFromOrderScreen(R.id.starFive)
        // Yes to the three questions ("Would you buy it again?" last), and the last page's submit ends the questionnaire.
        repeat(3) { tap(rating, R.string.order_rating_yes) }
        tap(rating, R.string.order_rating_submit)

        assertEquals(5, order.rating)
        assertEquals(true, order.wouldBuyAgain)
        val again = Screens.follow(open)
        assertTrue(Screens.shownTexts(again).any { "Corner Bakery" in it })
        assertFalse(again.findViewById<View>(R.id.btnSubmit)?.isShown ?: false)
    }

    /** Two stars: past the yes/no questions and the bag's score comes what went wrong; "Back" returns to the score. */
    @Test
    fun lowRatingAsksWhatWentWrongAndBackReturnsToThePreviousQuestion() {
        val (rating, _, _) = rateFromOrderScreen(R.id.starTwo)
        repeat(3) { tap(rating, R.string.order_rating_yes) }
        tap(rating, R.string.order_rating_next)

        val reasons = Screens.composeTexts(rating)
        assertTrue(reasons.toString(), rating.getString(R.string.order_rating_what_was_wrong) in reasons &&
            rating.getString(R.string.order_rating_reason_food_not_fresh) in reasons && "5 of 7" in reasons)
        tap(rating, R.string.order_rating_back)
        val previous = Screens.composeTexts(rating)
        assertTrue(previous.toString(), rating.getString(R.string.order_rating_question_bag_content) in previous &&
            "4 of 7" in previous && rating.getString(R.string.order_rating_what_was_wrong) !in previous)
    }
}
