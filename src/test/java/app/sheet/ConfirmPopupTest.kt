package app.sheet

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfirmPopupTest {
    @Test
    fun popupShowsWhatIsSetAndItsPositiveButtonRunsOnlyThePositiveAction() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var positive = 0
        var negative = 0
        val popup = ConfirmPopup(activity).apply {
            title = "Delete card?"
            positiveText = "Delete"
            positiveAction = { positive++ }
            negativeAction = { negative++ }
        }
        val window = popup.show()!!
        // Without an anchor the popup is shown once the content view has been laid out; clicks
        // within the first second are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val content = window.contentView
        assertEquals("Delete card?", content.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals(listOf(View.GONE, View.GONE, View.GONE),
            listOf(R.id.tvDescription, R.id.btnNegative, R.id.ivCover).map { content.findViewById<View>(it)!!.visibility })

        content.findViewById<View>(R.id.btnPositive)!!.performClick()
        assertEquals(1 to 0, positive to negative)
        assertFalse(window.isShowing)
    }
}
