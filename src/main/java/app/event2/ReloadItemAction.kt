/*
 * Reloads one item by id, sending the repository's user id and the given origin, and returns the
 * API result as it comes.
 */
package app.event2

import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope

class ReloadItemAction(
    private val repository: ItemRepository,
    private val itemId: String,
    private val origin: LatLngInfo
) : suspend (CoroutineScope) -> Result<Item> {
    override suspend fun invoke(scope: CoroutineScope): Result<Item> {
        val itemRequest = ItemRequest()
            .setUserId(repository.userId ?: "") // an empty user id is sent when none is known
            .setOrigin(origin)
        // The item id is passed separately from the built request.
        return repository.apiService.updateItem(itemId, itemRequest)
    }
}
