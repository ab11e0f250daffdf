/*
 * Opens the system notification settings for this app by package name; both branches share the
 * action and differ only in their extras.
 */
package app.notificationsettings

import android.content.Intent
import android.os.Build
import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsActivity

class OpenSystemNotificationSettings(private val activity: NotificationSettingsActivity): () -> Unit {

    override fun invoke() {
        // Cleared so that ReloadIfPendingAction does not reload while the flag stays false.
        activity.reloadPending = false
        val intent = Intent()
        // True on SDK 26 and above; below that, the app's uid is added alongside a differently
        // keyed package extra.
        if (Build.VERSION.SDK_INT > 25) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", activity.packageName)
            val applicationInfo = activity.applicationInfo
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        activity.startActivity(intent)
    }

}
