/*
 * Asks the view model to fetch data, then refreshes the UI; if fetchData throws, no refresh
 * happens.
 */
package app.notificationsettings

import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsActivity

class OptedOutFlowCollector(private val activity: NotificationSettingsActivity) {

    suspend fun run() {
        val model = activity.viewModel()
        model.fetchData()
        activity.refreshUi()
    }

}
