/*
 * Opens the system notification settings screen for this app from the fragment.
 */
package app.notification.explanation

import android.content.Intent
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment

class OpenNotificationSettingsAction(
    private val fragment: NotificationExplanationFragment
) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        // The app is named twice, by app_package plus app_uid and by the
        // android.provider.extra.APP_PACKAGE key, so either form the settings screen reads finds
        // it.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", fragment.requireActivity().packageName)
        intent.putExtra("app_uid", fragment.requireActivity().applicationInfo.uid)
        intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.requireActivity().packageName)
        fragment.startActivity(intent)
    }
}
