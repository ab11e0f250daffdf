/*
 * Loads one page of list items near the user and routes the result to several LiveData holders.
 * Location is refreshed on page 1 or when none is cached, so later pages share page 1's location.
 * Failures become itemsState events, and every path that posts a result or an error also sets
 * isLoading to false.
 */
package search.tasks

import kotlinx.coroutines.cancel
import app.settings.AppSettings
import app.api.ApiError.EmptyState
import app.api.ApiError.ErrorState
import app.api.ApiError.GenericError
import app.api.ApiError.LoadingState
import app.api.ApiError.NoConnectionError
import app.events.Event
import app.location.LocationException
import app.location.picker.UserLocationCoroutine
import com.app.tgtg.activities.main.fragments.browse.viewmodel.SearchViewModel
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import kotlinx.coroutines.CoroutineScope
import java.net.UnknownHostException

suspend fun SearchViewModel.fetchListItems(coroutineScope: CoroutineScope, page: Int, radius: Double) {
    try {
        // For example, with a cached location, page 2 skips the lookup and keeps page 1's center.
        if (page == 1 || lastLocation == null) {
            val location = UserLocationCoroutine(locationManager.repository).getUserLocation()
            lastLocation = location
            // A zero coordinate counts as no location
            if (lastLocation == LatLngInfo(0.0, 0.0) || lastLocation == null) {
                itemsState.setValue(
                    Event(
                        LoadingState({})
                    )
                )
                isLoading.setValue(false)
                lastLocation = null
                coroutineScope.cancel()
            }
        }
        val request = ListItemRequest.Builder()
            .setFilter(filtersRepository.selectedFilters)
            .setUserId(userRepository.getUser().userId!!)
            .setLocation(lastLocation!!)
            .setRadius(radius)
            .setPage(page)
            .setPageSize(pageSize)
            .setExpandRadiusIfNotEnoughItems(true)
            .build()
        itemRepository.getItemListAsync(request).also { response ->
            response.onSuccess { listResponse ->
                selectionLiveData.value.postValue(listResponse.items.isEmpty() && listResponse.itemsExpandedRadius.isEmpty())
                itemsLiveData.value.postValue(toListItems(listResponse.items))
                statusLiveData.value.postValue(toListItems(listResponse.itemsExpandedRadius))
                isLoading.postValue(false)
            }
            // UnknownHostException maps to NoConnectionError; any other failure maps to
            // GenericError.
            response.exceptionOrNull()?.let {
                itemsState.setValue(
                    if (it is UnknownHostException)
                        Event(NoConnectionError)
                    else Event(GenericError)
                )
                isLoading.postValue(false)
            }
        }
    } catch (e: Throwable) {
        // Location disabled gives ErrorState; otherwise a stored name equal to "No selected
        // location", ignoring case, gives EmptyState, and anything else gives LoadingState. Other
        // exceptions only clear the loading flag below.
        if (e is LocationException) {
            itemsState.setValue(
                if (e.locationDisabled)
                    Event(ErrorState)
                else
                    if (AppSettings.getLocationName().equals("No selected location", true))
                        Event(EmptyState)
                    else
                        Event(
                            LoadingState({})
                        )
            )
        }
        isLoading.postValue(false)
    }
}
