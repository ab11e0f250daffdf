/*
 * Forwards a tracking event and its parameters to the item view model's analytics.
 */
package app.itemview

import app.analytics.AnalyticsEvent
import com.app.tgtg.activities.itemview.ItemViewActivity

class TrackingEventListener(
    private val activity: ItemViewActivity,
) : Function2<AnalyticsEvent, Map<*, *>, Unit> {

    override fun invoke(trackingEvent: AnalyticsEvent, trackingMap : Map<*, *>) {
        // The cast is unchecked, so keys and values are not verified as String and Any here.
        activity.viewModel.analytics.logEventInternal(trackingEvent, trackingMap as Map<String, Any>)
    }
}
