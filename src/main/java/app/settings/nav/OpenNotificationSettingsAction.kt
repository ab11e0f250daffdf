/*
 * Builds the notification settings screen's launch as a no-argument function the settings screen
 * can run. Calling it starts the screen from the held activity and then sets the slide.
 */
package app.settings.nav

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.SettingsActivity
import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsActivity

/**
 * Settings row click: opens NotificationSettingsActivity with the right-to-left slide.
 */
class OpenNotificationSettingsAction(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, NotificationSettingsActivity::class.java))
        // This runs right after startActivity, so it replaces the default animation of that
        // transition only.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
