/*
 * Logs the collection-time-changed OK action with no parameters, then dismisses the current popup;
 * this throws if the binding is null.
 */
package app.main.jobs

import app.analytics.AnalyticsEvent
import com.app.tgtg.activities.main.MainActivity

class CollectionTimeChangedOkHandler(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        activity.run {
            viewModel.logEvent(AnalyticsEvent.ACTION_COLLECTION_TIME_CHANGED_OK, null)
            popupQueue.dismissCurrent(binding!!)
        }
    }
}
