/*
 * Handles back presses for the about pager: on the first page it closes the activity, and on any
 * later page it steps the pager back.
 */
package app.manufacturer.about

import androidx.activity.OnBackPressedCallback
import app.ui.util.backwardsAction
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity

class AboutBackPressedCallback(
    private val activity: ManufacturerAboutActivity
) : OnBackPressedCallback(
    true
) {
    override fun handleOnBackPressed() {
        // binding!! throws if the activity's binding is null when back is pressed.
        if (activity.binding!!.aboutViewPager.currentItem == 0) activity.finish()
        else activity.binding!!.aboutViewPager.backwardsAction()
    }
}
