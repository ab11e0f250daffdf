package browse

import app.api.TgtgApi
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest

/**
 * Sets or clears an item as a favourite of the user (the item's setFavorite endpoint).
 */
suspend fun TgtgApi.setFavorite(itemId: String, request: SetFavoriteRequest) = setItemFavorite(itemId, request)
