/*
 * Fetches one page of items for a map view at a location and radius chosen by the caller, with no
 * radius expansion. On success the items and fetch time are stored; on failure the error is posted
 * and isRefreshing is set to false, which success leaves unchanged.
 */
package search.tasks

import app.events.Event
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest

suspend fun SearchViewModel.fetchMapItems(location: LatLngInfo, radius: Double, page: Int) {
    val request = ListItemRequest.Builder()
        .setFilter(filtersRepository.selectedFilters)
        .setUserId(userRepository.getUser().userId!!)
        .setLocation(location)
        .setRadius(radius)
        .setPage(page)
        .setPageSize(pageSize)
        .build()
    itemRepository.getItemListAsync(request).also { response ->
        response.onSuccess { listResponse ->
            filterLiveData.value.postValue(listResponse.items.toMutableList())
            lastFetchTimeMillis = System.currentTimeMillis()
        }
        response.exceptionOrNull()?.let {
            errorState.postValue(Event(it))
            isRefreshing.postValue(false)
        }
    }
}
