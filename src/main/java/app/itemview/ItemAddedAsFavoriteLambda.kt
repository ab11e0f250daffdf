/*
 * Sends the favourite change for the item to the repository. Only on success does it flip the
 * local flag, record that favourites changed, publish the new state and track additions.
 */
package app.itemview

import app.analytics.AnalyticsEvent
import app.settings.AppSettings as SecureStorage
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.Item

internal suspend inline fun ItemViewViewModel.itemAddedAsFavorite(model: Item) {
    itemRepository.setItemAsFavorite(model).onSuccess {
        model.changeFavorite(!model.favorite)
        SecureStorage.setFavoritesChanged(true)
        refreshLiveData.value = model.favorite
        if (model.favorite) {
            analytics.track(
                AnalyticsEvent.ACTION_ADD_TO_FAVORITES,
                "Source",
                "Item"
            )
        }
    }
}
