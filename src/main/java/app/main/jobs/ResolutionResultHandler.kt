/*
 * Starts the in-app update flow for the main activity when the update info reports an available,
 * allowed update.
 */
package app.main.jobs

import android.content.IntentSender
import com.app.tgtg.activities.main.MainActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions

class ResolutionResultHandler(
    private val activity: MainActivity
) : (AppUpdateInfo) -> Unit {
    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        // The flow starts only for availability code 2 with update type 0 allowed; any other
        // combination does nothing.
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
            try {
                val refreshRequested = MainActivity.refreshRequested
                // The activity is registered as a listener before the flow starts, so it receives
                // update state changes.
                activity.getAppUpdateManager().registerListener(activity)
                // The activity's result callback gets the outcome under request code 1269.
                activity.getAppUpdateManager().startUpdateFlowForResult(appUpdateInfo, 0, activity, 1269)
            } catch (e: IntentSender.SendIntentException) {
                // A failed launch is printed and not rethrown.
                e.printStackTrace()
            }
        }
    }
}
