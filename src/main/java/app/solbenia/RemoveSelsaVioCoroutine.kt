/*
 * Suspends while the given item's store is removed for the current user, then reloads the list; if
 * the removal throws, no reload happens.
 */
package app.solbenia

import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaViewModel
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.item.response.Item

suspend fun SolbeNiaViewModel.removeSelsaVio(item: Item) {
    val removeSelsaVioRequest =
        RemoveHiddenStoreRequest(item.store.store_id, userRepository.getUserData().userId)
    itemRepository.removeSelsaVio(removeSelsaVioRequest)
    loadUnlockedStores()
}
