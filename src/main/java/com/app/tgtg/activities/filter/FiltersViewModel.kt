package com.app.tgtg.activities.filter

import app.analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.Event
import javax.inject.Inject
import app.model.FilterState
import app.order.db.FilterStateHolder
import app.settings.AppSettings as AppSettings2

/**
 * The five LiveData hold the same FilterState, one per filter button. Each is created only when
 * first read, and every setter below touches all of them.
 */
class FiltersViewModel @Inject constructor(
    val filtersRepository: FilterStateHolder,
    val tracker: EventTrackingManager
) : ViewModel() {
    val tastedFavouriteLiveData: Lazy<MutableLiveData<FilterState>> = lazy { MutableLiveData<FilterState>() }
    val notTastedFavouriteLiveData: Lazy<MutableLiveData<FilterState>> = lazy { MutableLiveData<FilterState>() }
    val userPickLiveData: Lazy<MutableLiveData<FilterState>> = lazy { MutableLiveData<FilterState>() }
    val noSurpriseLiveData: Lazy<MutableLiveData<FilterState>> = lazy { MutableLiveData<FilterState>() }
    val darkKitchenLiveData: Lazy<MutableLiveData<FilterState>> = lazy { MutableLiveData<FilterState>() }

    val events = MutableLiveData<Event<Unit>>()
    val eventsView = events

    /**
     * This rewrites the committed selectedFilters and rebuilds pendingFilters from settings. Only
     * showCategories carries over, and only when selected is true. Every other field starts again
     * from the first argument, false.
     */
    fun setFilterSelection(selected: Boolean) {
        filtersRepository.selectedFilters = if (selected) {
            FilterState(
                false,
                showCategories = filtersRepository.selectedFilters.showCategories
            )
        } else {
            FilterState(false)
        }

        filtersRepository.pendingFilters = AppSettings2.createFilterState()

        // These observers receive the newly committed state, not the pending one rebuilt on the
        // line above.
        tastedFavouriteLiveData.value.value = filtersRepository.selectedFilters
        notTastedFavouriteLiveData.value.value = filtersRepository.selectedFilters
        userPickLiveData.value.value = filtersRepository.selectedFilters
        noSurpriseLiveData.value.value = filtersRepository.selectedFilters
        darkKitchenLiveData.value.value = filtersRepository.selectedFilters
    }

    /**
     * This variant leaves selectedFilters untouched. It writes only the pending state and the
     * observers, so the change stays uncommitted until it is applied elsewhere.
     */
    fun setFilterSelectionLocal(selected: Boolean) {
        val filterState = if (selected) {
            FilterState(
                false,
                showCategories = filtersRepository.selectedFilters.showCategories
            )
        } else {
            FilterState(false)
        }

        filtersRepository.pendingFilters = filterState

        tastedFavouriteLiveData.value.value = filterState
        notTastedFavouriteLiveData.value.value = filterState
        userPickLiveData.value.value = filterState
        noSurpriseLiveData.value.value = filterState
        darkKitchenLiveData.value.value = filterState
    }
}
