/*
 * Sends the item's current favorite flag to the API. Only when the call succeeds does it record
 * that favorites changed, and a failure result changes nothing.
 */
package app.favorites

import app.settings.AppSettings
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item

suspend fun FragmentFavoritesViewModel.setFavorite(item: Item) {
    apiService.setItemFavorite(
        itemId = item.information.itemId,
        SetFavoriteRequest(favorite = item.favorite)
    ).onSuccess {
        AppSettings.setFavoritesChanged(true)
    }
}
