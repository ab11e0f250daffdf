/*
 * Sends a favorite toggle for an item to the server. Only on success does it flip the item's local
 * flag, mark favorites as changed, post the new flag and log the add event with source "Map_List";
 * on failure nothing changes.
 */
package search.tasks

import app.settings.AppSettings
import app.analytics.AnalyticsEvent
import app.events.Event
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.model.remote.item.response.Item

suspend fun SearchViewModel.setFavoriteOnMap(item: Item) {
    itemRepository.setItemAsFavorite(item).also { response ->
        response.onSuccess {
            item.changeFavorite(!item.favorite)
            AppSettings.setFavoritesChanged(true)
            refreshResult.postValue(Event(item.favorite))
            // Checked after the flip above, so this logs only when the item became a favorite.
            if (item.favorite) {
                analyticsTracker.logEvent(AnalyticsEvent.ACTION_ADD_TO_FAVORITES, "Source", "Map_List")
            }
        }
    }
}
