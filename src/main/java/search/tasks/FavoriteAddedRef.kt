/*
 * Callback taking an item after a favorite change: logs an add-to-favorites event with source
 * "List" only when the item is now a favorite, then posts its favorite flag to refreshResult.
 */
package search.tasks

import app.analytics.AnalyticsEvent
import app.events.Event
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.model.remote.item.response.Item

class FavoriteAddedRef(private val receiver: SearchViewModel): (Item) -> Unit {
    override fun invoke(item: Item) {
        if (item.favorite) {
            receiver.analyticsTracker.logEvent(AnalyticsEvent.ACTION_ADD_TO_FAVORITES, "Source", "List")
        }
        receiver.refreshResult.postValue(Event(item.favorite))
    }
}
