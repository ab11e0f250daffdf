/*
 * Launches a coroutine on the activity that calls saveChanges with true when invoked.
 */
package com.app.tgtg.activities.tabmorestuff.settings.notificationsettings

import kotlinx.coroutines.launch

class SaveChangesAction(val activity: NotificationSettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.launch {
            activity.saveChanges(true)
        }
    }
}
