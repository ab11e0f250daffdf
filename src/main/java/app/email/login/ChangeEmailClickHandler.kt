/*
 * Handles the change-email click by logging the analytics event, dismissing the popup, and then
 * sending a back press through the activity's dispatcher so its back handling runs.
 */
package app.email.login

import android.view.View
import android.widget.PopupWindow
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity

internal class ChangeEmailClickHandler(
    private val popupWindow: PopupWindow,
    private val activity: EmailCodeAccessActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        EventTrackingManager.instance.logEvent2(AnalyticsEvent.ACTION_LOGIN_POLLING_CHANGE_EMAIL)
        popupWindow.dismiss()
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
