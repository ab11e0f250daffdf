/*
 * Loads the user's hidden items in a coroutine and publishes them through unlockedStores, while a
 * failed load sets countLiveData to 2 instead. Callers start the load with loadUnlockedStores and
 * observe the two live data fields for the outcome.
 */
package com.app.tgtg.activities.tabmorestuff.settings.solbenia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import kotlinx.coroutines.launch
import livedata.RequestTracker
import app.event2.ItemRepository
import app.order.db.UserDataManager

class SolbeNiaViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserDataManager
) : ViewModel() {

    val pendingRequests = RequestTracker()

    val unlockedStores by lazy { MutableLiveData<List<Item>>() }

    /**
     * Starts at 0, and this class writes it only on failure, so a value of 2 marks the last failed
     * load.
     */
    val countLiveData by lazy {
        MutableLiveData(0)
    }

    fun loadUnlockedStores() {
        viewModelScope.launch {
            // Asks for hidden items only, at location (0.0, 0.0); the !! throws inside the
            // coroutine if the stored user has no id.
            val request: ListItemRequest = ListItemRequest.Builder()
                .setUserId(userRepository.getUserData().userId!!)
                .setLocation(LatLngInfo(0.0, 0.0))
                .setHiddenOnly(true)
                .build()

            val result = itemRepository.getItemListAsync(request)

            // On failure the live data keeps its previous value, and the screen leaves loading
            // for its retry button (mode 2).
            result.onSuccess {
                unlockedStores.value = it.items
            }.onFailure {
                countLiveData.value = 2
            }
        }
    }
}
