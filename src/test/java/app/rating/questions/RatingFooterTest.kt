package app.rating.questions

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.feedback.ui.RatingStars
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RatingFooterTest {
    /**
     * Lets the shown content's pending Compose work run before the test ends. Compose's main dispatcher is
     * process-wide: work it has posted and not yet run is dropped when Robolectric resets the main looper and the
     * choreographer after the test, and the dispatcher, still waiting for it, never dispatches again (every later
     * test's Compose screen stands still).
     */
    @After
    fun runPendingWork() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): SemanticsNode {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply { setContent(content) }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        return (view.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun SemanticsNode.texts() = all().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    @Test
    fun footerShowsBackOnlyAfterFirstPageAndSubmitOnLast() {
        assertEquals(listOf("1 of 3", "Next"), show { RatingFooter(pageIndex = 1, pageCount = 3) }.texts())
        var next = 0
        val last = show { RatingFooter(pageIndex = 3, pageCount = 3, onNext = { next++ }) }
        assertEquals(listOf("Back", "3 of 3", "Submit"), last.texts())
        last.all().last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        assertEquals(1, next)
    }

    @Test
    fun tappedStarReportsItsRating() {
        var rating = 0
        val stars = show { RatingStars(rating = 1, onRatingChange = { rating = it }) }.all()
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals(5, stars.size)
        stars[3].config[SemanticsActions.OnClick].action!!()
        assertEquals(4, rating)
    }
}
