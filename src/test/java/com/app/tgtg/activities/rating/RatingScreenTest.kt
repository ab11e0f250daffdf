package com.app.tgtg.activities.rating

import android.content.Intent
import android.view.View
import app.rating.questions.FlagYTrueAction
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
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

    @Test
    fun ratingAnOrderReachesTheStandInAndIsNotOfferedAgain() {
        val (app, user) = bootSignedIn(backend)
        val start = Instant.now().minus(90, ChronoUnit.MINUTES)
        val order = backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS))
        order.state = "REDEEMED"
        val open = Intent(app, OrderActivity::class.java).putExtra("ORDERID", order.id)
        val screen = Screens.follow(open)

        // Five stars on the order's rating row, then submit: the rating screen opens.
        Screens.click(screen.findViewById(R.id.starFive))
        Screens.click(screen.findViewById(R.id.btnSubmit))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(RatingActivity::class.java.name, next.component!!.className)
        val rating = Robolectric.buildActivity(RatingActivity::class.java, next).setup().get()
        Screens.settle()
        val questions = rating.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.fragments.first() as RatingQuestionsFragment
        // "Would you buy it again?" yes, and the last page's next ends the questionnaire.
        FlagYTrueAction(questions) { questions.finishWithRating(true) }.invoke()
        Screens.settle()

        assertEquals(5, order.rating)
        assertEquals(true, order.wouldBuyAgain)
        val again = Screens.follow(open)
        assertTrue(Screens.shownTexts(again).any { "Corner Bakery" in it })
        assertFalse(again.findViewById<View>(R.id.btnSubmit)?.isShown ?: false)
    }
}
