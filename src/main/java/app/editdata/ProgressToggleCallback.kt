/*
 * Shows or hides a loading popup anchored to the loading view. The popup is created on first show
 * and stored on the activity for reuse; hiding before any show does nothing.
 */
package app.editdata

import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity
import app.sheet.LoadingPopup

class ProgressToggleCallback(
    private val activity: EditDataActivity,
) : (Boolean) -> Unit {

    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            val dialog = activity.loadingPopup ?: LoadingPopup(activity).also { activity.loadingPopup = it }
            dialog.showAtView(activity.binding.loadingView)
        } else {
            activity.loadingPopup?.dismissPopup()
        }
    }
}
