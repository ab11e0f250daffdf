/*
 * Shows the loading popup at the binding root when given true and dismisses it when given false;
 * null leaves the popup untouched.
 */
package app.notificationsettings

import app.sheet.LoadingPopup
import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsActivity

class OptedOutStateHandler(private val activity: NotificationSettingsActivity): (Boolean?) -> Unit {

    override fun invoke(isOptedOut: Boolean?) {
        if (isOptedOut != null) {
            if (isOptedOut) {
                val popupValue = activity.loadingPopup.value
                // Throws if loadingPopup.value is null or not a LoadingPopup; the same cast
                // repeats in the dismiss path below.
                val popup = popupValue as LoadingPopup
                val root = activity.binding.root
                popup.showAtView(root)
                return
            }
            val popupValue2 = activity.loadingPopup.value
            val loadingPopup2 = popupValue2 as LoadingPopup
            loadingPopup2.dismissPopup()
        }
    }

}
