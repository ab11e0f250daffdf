/*
 * Opens the help centre from the Me tab and walks from a topic to a question to its answer. The
 * help screen's content is Compose, so its texts are read, and its elements clicked, through
 * semantics nodes rather than views.
 */
package com.app.tgtg.activities.helpdesk

import androidx.fragment.app.FragmentActivity
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The help centre, opened from the Me tab's help row, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun topicOpensItsQuestionsAndAQuestionItsAnswer() {
        val main = Screens.startSignedIn(backend)
        // The tab is switched by setting the selected item directly, and settle lets the tab's
        // fragment attach before its help row is looked up.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_more
        Screens.settle()
        val help = Screens.clickOpens(main, main.findViewById(R.id.helpDesk)) as FragmentActivity
        // Exactly these three topics, in this order, and no other Compose text on the first page.
        assertEquals(listOf("My order", "Delivery", "Payment"), Screens.composeTexts(help))

        Screens.composeClick(help, "My order")
        assertTrue(Screens.composeTexts(help).contains("How do I collect my order?"))
        Screens.composeClick(help, "How do I collect my order?")
        assertTrue(Screens.composeTexts(help).any { it.startsWith("Go to the store in the pickup window") })
    }
}
