/*
 * Relays a switch's checked change to the activity's onPushToggled only when the button reports
 * being pressed; the new isChecked value itself is not forwarded.
 */
package app.notificationsettings

import android.widget.CompoundButton
import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsActivity

class NotificationSwitchListener(private val activity: NotificationSettingsActivity): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Only changes made by the user are handled
        if (button.isPressed) {
            activity.onPushToggled()
        }
    }

}
