/*
 * Saves notification settings only when a network is available; otherwise it shows a short
 * no-connection toast and changes nothing. Before saving, it logs an analytics event when the
 * stored daily reminder differs from the view model's. After saving, the save button is disabled
 * and, when finishAfterSave is set, a back press is dispatched through the activity's dispatcher.
 */
package app.notificationsettings

import android.widget.Toast
import androidx.core.view.children
import app.analytics.AnalyticsEvent
import app.settings.AppSettings as AppSettings2
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsActivity

class SaveChangesCoroutine(private val activity: NotificationSettingsActivity, private val finishAfterSave: Boolean) {

    suspend fun run() {
        if (ViewUtils.isNetworkAvailable(activity)) {
            activity.viewModel()
            val savedSettings = AppSettings2.getDailyReminder()
            // Compared with equals, so an unchanged reminder skips the event but is still saved
            // below.
            if (savedSettings != activity.viewModel().dailyReminder) {
                val arrayList = ArrayList<String>()
                val weekDays = activity.binding.llWeekDays
                // Non-selector children are skipped; with two selected days, Days holds their two
                // tracking names and Count is 2.
                for (view in weekDays.children) {
                    if (view is DailyReminderSelectorView) {
                        if (view.daySelected) {
                            arrayList.add(view.trackingName)
                        }
                    }
                }
                val model = activity.viewModel()
                val event = AnalyticsEvent.ACTION_SAVE_REMINDER_CHANGES
                val properties = mapOf(
                    Pair("Days", arrayList),
                    Pair("Count", arrayList.size)
                )
                model.analytics.logEvent(event, properties)
            }
            val model2 = activity.viewModel()
            model2.saveSettings()
            activity.binding.saveButton.isEnabled = false
            if (finishAfterSave) {
                activity.onBackPressedDispatcher.onBackPressed()
                return
            }
            return
        }
        Toast.makeText(
            activity,
            R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
            Toast.LENGTH_SHORT
        ).show()
    }
}
