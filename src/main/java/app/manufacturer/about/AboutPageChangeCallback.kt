/*
 * Reacts to each page selection in the about pager by logging an analytics event and switching the
 * back, next and got-it buttons to fit the page. The activity's showIntro flag is shared with this
 * callback, so the back button fades in only when page 1 is reached after page 0 was shown.
 */
package app.manufacturer.about

import app.analytics.AnalyticsEvent
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import androidx.core.view.isVisible as visible

class AboutPageChangeCallback(
    private val activity: ManufacturerAboutActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.tracker.logEventWithValue(
            AnalyticsEvent.SCREEN_ABOUT_MAGIC_PARCEL,
            "Type", when (activity.binding!!.aboutViewPager.currentItem) {
                0 -> "Introducing_Magic_Parcel"
                1 -> "Quiz"
                2 -> "Correct_Answer"
                else -> ""
            }
        )
        when (position) {
            0 -> {
                activity.binding!!.btnBack.visible = false
                activity.showIntro = true
            }
            2 -> {
                activity.binding!!.btnGotIt.visible = true
                activity.binding!!.btnBack.visible = false
                activity.binding!!.btnNext.visible = false
                activity.binding!!.btnGotIt.run {
                    alpha = 0f
                    animate().alpha(1f).setDuration(700).start()
                }
            }
            else -> {
                activity.binding!!.btnBack.visible = true
                activity.binding!!.btnNext.visible = true
                activity.binding!!.btnGotIt.visible = false
                // Example: going from 0 to 1 fades the back button in and clears showIntro; going
                // from 1 to 2 and back to 1 does not fade it, since only page 0 sets the flag
                // again.
                if (position == 1 && activity.showIntro) {
                    activity.binding!!.btnBack.run {
                        alpha = 0f
                        animate().alpha(1f).setDuration(700).start()
                    }
                    activity.showIntro = false
                }
            }
        }
    }
}
