/*
 * Opens the system notification settings screen for this app from the opt-in screen when invoked
 * as a function.
 */
package app.login.optin

import android.content.Context
import android.content.Intent

import com.app.tgtg.activities.login.optin.OptInActivity

class OpenNotificationSettingsAction(@JvmField val activity: OptInActivity) : () -> Unit {

    override fun invoke() {
        val context: Context = activity
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // Both the legacy keys and the android.provider key name the app, for settings screens
        // that read either form.
        intent.putExtra("app_package", context.packageName)
        intent.putExtra("app_uid", context.applicationInfo.uid)
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        context.startActivity(intent)
    }
}
