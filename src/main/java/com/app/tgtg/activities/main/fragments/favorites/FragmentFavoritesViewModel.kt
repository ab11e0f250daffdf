/*
 * Backs the favourites screen with a page counter, a loading flag and LiveData for results, errors
 * and messages, and runs fetch and save work as imported tasks in viewModelScope. getNextPage
 * takes a page number, such as one from incrementPage, shows the loading state only for an empty
 * adapter and launches the fetch. setFavorite launches the save, and trackScreen forwards
 * analytics events unchanged.
 */
package com.app.tgtg.activities.main.fragments.favorites

import app.analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.TgtgApi
import com.app.tgtg.model.remote.item.response.Item
import app.events.Event
import app.recycler.ItemHolder
import app.event2.EventRepository
import app.event2.ItemRepository
import app.api.ApiError
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.favorites.ItemAdapter
import app.favorites.fetchListItems
import app.favorites.setFavorite as saveFavorite
import kotlinx.coroutines.launch

class FragmentFavoritesViewModel(
    val itemRepository: ItemRepository,
    val apiService: TgtgApi,
    val eventRepository: EventRepository,
    val analyticsTracker: EventTrackingManager,
) : ViewModel() {
    // LiveData definitions
    val favoritesState = MutableLiveData<Event<List<ItemHolder<Item>>>>()
    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val updateResult = MutableLiveData<Event<ApiError>>()
    val hasItemsForSale = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()

    // State variables
    var currentPage = 0
    var lastPageReached = false
    var isFetching = false

    // Constants
    val pageSize = 50
    val loadMoreThreshold = 10

    /** The page to load next; the counter moves on by one. */
    fun incrementPage(): Int = currentPage++

    /** Loads the page of favourites; the result reaches favoritesState or updateResult. */
    fun getNextPage(adapter: ItemAdapter, page: Int) {
        // True only when the adapter is empty, so the first load shows the loading state and later
        // pages do not; 0 items gives true, 30 gives false.
        isLoading.value = adapter.itemCount == 0
        viewModelScope.launch { fetchListItems(page) }
    }

    /** Saves the favourite flag the item holds. */
    fun setFavorite(item: Item) {
        // The import alias is needed: an unqualified setFavorite here would resolve to this member
        // and launch itself again instead of saving.
        viewModelScope.launch { saveFavorite(item) }
    }

    fun trackScreen(event: AnalyticsEvent, data: Map<String, Any>) {
        analyticsTracker.logEventInternal(event, data)
    }
}
