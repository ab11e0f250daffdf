/*
 * Reloads the activity's data only while reloadPending is true, and leaves that flag as it is.
 */
package app.notificationsettings

import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsActivity

class ReloadIfPendingAction(private val activity: NotificationSettingsActivity): () -> Unit {

    override fun invoke() {
        if (activity.reloadPending) {
            activity.reloadData()
        }
    }

}
