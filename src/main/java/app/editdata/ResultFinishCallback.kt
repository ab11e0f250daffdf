/*
 * Sets result code 1004 on the activity and navigates back, doing nothing once the activity is
 * finishing or destroyed.
 */
package app.editdata

import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity

class ResultFinishCallback(
    private val activity: EditDataActivity
) : (Boolean) -> Unit {

    override fun invoke(finish: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.setResult(1004)
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
