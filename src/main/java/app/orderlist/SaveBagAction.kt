/*
 * Logs a save-bag analytics event, then opens the main screen on its discover destination with the
 * task cleared.
 */
package app.orderlist

import app.analytics.AnalyticsEvent
import app.ui.util.MainActivityLauncher
import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListViewModelNew

class SaveBagAction(private val activity: OrderListActivity, private val viewModel: OrderListViewModelNew) :
        () -> Unit {

    override fun invoke() {
        // The event properties mark the source as impact tracking and flag the bag as a first bag.
        val properties = HashMap<String, Any>()
        properties.put("Source", "Impact_Tracking")
        properties.put("First_Bag", true)
        viewModel.eventTracking.logEvent(AnalyticsEvent.ACTION_SAVE_BAG, properties)
        val launcher = MainActivityLauncher(activity)
        launcher.destination = MainActivityLauncher.Destination.DISCOVER
        launcher.clearTask = true
        launcher.launch()
    }
}
