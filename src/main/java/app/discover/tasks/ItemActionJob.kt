/*
 * Toggles an item's favorite state on the server, then brings the Discover view model up to date.
 * Once the repository call succeeds, the local item is flipped. The favorites bucket is reloaded
 * and republished when the changed flag is set, and adding a favorite is tracked for analytics.
 * Any thrown error goes to handleError. A failed result changes nothing locally.
 */
package app.discover.tasks

import app.analytics.AnalyticsEvent
import app.settings.AppSettings
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel
import com.app.tgtg.model.remote.item.response.Item
import analytics.AnalyticsTracker

class ItemActionJob(
    private val viewModel: DiscoverViewModel,
    private val item: Item,
    private val favoriteRequest: AnalyticsTracker
) {

    suspend fun execute() {
        try {
            val result = viewModel.itemRepository.setItemAsFavorite(item)
            if (result.isSuccess) {
                result.getOrThrow()
                // The flip happens only after the server accepts the change, so favorite now holds
                // the new state that the lines below read.
                item.changeFavorite(!item.favorite)
                // Setting the flag here lets the check below see it and reload the bucket.
                AppSettings.hasFavoritesChanged = true
                viewModel.mutableLocationRequired.value = item.favorite

                // The favorites bucket is only reloaded when the flag was set; the flag is reset before loading
                val hasFavoritesChanged = AppSettings.hasFavoritesChanged
                if (hasFavoritesChanged) {
                    AppSettings.hasFavoritesChanged = false
                }

                val favorites = if (hasFavoritesChanged) {
                    viewModel.itemRepository.loadFavoriteBucket(favoriteRequest)
                } else {
                    null
                }

                if (favorites != null) {
                    viewModel.favoritesBucket?.items = favorites.items
                    viewModel.mutableFavorite.value = favorites
                }

                if (item.favorite) {
                    viewModel.analyticsTracker.track(AnalyticsEvent.ACTION_ADD_TO_FAVORITES, "Source", "Discover")
                }
            }
        } catch (e: Throwable) {
            viewModel.handleError(e)
        }
    }
}
