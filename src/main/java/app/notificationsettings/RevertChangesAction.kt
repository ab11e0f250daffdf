/*
 * Clears reloadPending, then reloads unconditionally, unlike ReloadIfPendingAction, which depends
 * on that flag.
 */
package app.notificationsettings

import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsActivity

class RevertChangesAction(private val activity: NotificationSettingsActivity): () -> Unit {

    override fun invoke() {
        activity.reloadPending = false
        activity.reloadData()
    }

}
