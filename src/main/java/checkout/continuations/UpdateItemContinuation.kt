/*
 * Refetches an item by id, writes the saved "item" state on success, reports failures and returns
 * the result.
 */
package checkout.continuations

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.response.Item

internal suspend fun EmbeddedCheckoutViewModel.updateItem(itemId: String): Result<Item> {
    return orderRepository.getItem(itemId).also {
        it.onSuccess { updated ->
            savedStateHandle.set("item", updated)
            // The same key is written again with the view model's current item.
            savedStateHandle.set("item", item)
        }
        it.exceptionOrNull()?.let { throwable -> errorLiveData.setValue(throwable) }
    }
}
