/*
 * Checks in Robolectric that FadeOutRunnable, run with 0 on a banner shown in an activity, leaves
 * it fully transparent and GONE once four seconds of main-looper time pass, and that running it
 * again with 1 keeps the banner GONE. It then checks that the scroll-disabling recycler view
 * reports vertical scrolling off when built with true and on when built with false.
 */
package app.itemview

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.activities.main.fragments.discover.FragmentDiscoverDisableEnableScrollingRVClosure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FadeOutRunnableTest {
    @Test
    fun bannerFadesOutOrHidesAndScrollLockFollowsItsFlag() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = ConstraintLayout(activity)
        activity.setContentView(banner)
        FadeOutRunnable(banner, 0).run()
        // Advances the paused main looper's clock so the work the runnable started has time to
        // finish before alpha and visibility are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(0f, banner.alpha, 0f)
        assertEquals(View.GONE, banner.visibility)
        FadeOutRunnable(banner, 1).run()
        assertEquals(View.GONE, banner.visibility)

        assertFalse(FragmentDiscoverDisableEnableScrollingRVClosure(context, true).canScrollVertically())
        assertTrue(FragmentDiscoverDisableEnableScrollingRVClosure(context, false).canScrollVertically())
    }
}
