/*
 * Fetches the number of items matching the pending filters around the user's location and posts it
 * as text. The location is looked up only when none is cached, and a missing or zero location
 * cancels the scope and stops the count.
 */
package search.tasks

import kotlinx.coroutines.cancel
import app.api.ApiError.LoadingState
import app.events.Event
import app.settings.AppSettings
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import kotlinx.coroutines.CoroutineScope

suspend fun SearchViewModel.fetchItemsCount(coroutineScope: CoroutineScope) {
    try {
        // A cached lastLocation is reused, so the location lookup runs only on the first call or
        // after a failed one.
        if (lastLocation == null) {
            val location = locationManager.fetchLocation()
            lastLocation = location
            // A zero coordinate counts as no location
            if (lastLocation == LatLngInfo(0.0, 0.0) || lastLocation == null) {
                itemsState.setValue(
                    Event(
                        LoadingState({})
                    )
                )
                lastLocation = null
                // Cancelling the scope does not stop this function by itself; the null
                // lastLocation makes the return below end it.
                coroutineScope.cancel()
            }
        }
    } catch (e: Throwable) {
        itemsState.setValue(
            Event(
                LoadingState({})
            )
        )
        coroutineScope.cancel()
    }
    val location = lastLocation ?: return
    // Uses pendingFilters, where the list and map fetches use selectedFilters.
    val request = ListItemRequest.Builder()
        .setFilter(filtersRepository.pendingFilters)
        .setUserId(userRepository.getUser().userId!!)
        .setLocation(location)
        .setRadius(AppSettings.getDistance())
        .setPage(0)
        .setPageSize(pageSize)
        .build()
    itemRepository.getItemsCount(request).also { response ->
        response.onSuccess { count ->
            itemsCountLiveData.postValue(count.toString())
        }
        // On failure an empty string is posted, clearing the shown count rather than leaving a
        // stale number.
        response.exceptionOrNull()?.let {
            itemsCountLiveData.postValue("")
        }
    }
}
