/*
 * Handles a favorite toggle from the bucket list: only when the item is now marked favorite does
 * it log an add-to-favorites event with source Discover_Bucket and set RE_INIT_LIST as the
 * activity result.
 */
package app.discover.browsebuckets

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.item.response.Item

class BrowseBucketFavoriteHandler(
    private val activity: BrowseBucketActivity
) : (Item) -> Unit {

    override fun invoke(item: Item) {
        if (item.favorite) {
            EventTrackingManager.instance.logEventWithValue(
                AnalyticsEvent.ACTION_ADD_TO_FAVORITES,
                "Source",
                "Discover_Bucket"
            )

            // Setting the result goes through runOnUiThread, so the handler can be invoked from
            // any thread.
            activity.runOnUiThread {
                activity.setResult(BrowseBucketActivity.RE_INIT_LIST)
            }
        }
    }
}
