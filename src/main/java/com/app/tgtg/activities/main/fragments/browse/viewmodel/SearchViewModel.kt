/*
 * Holds the browse list screen's state: paging fields, lazily created LiveData for items, status,
 * selection, filters and paging, and eagerly created LiveData for loading, errors and results. A
 * fetch starts in fetchListItems, which sets isLoading, stores the page counter and launches the
 * imported fetch task in viewModelScope, so the work is cancelled when the view model is cleared.
 * toListItems turns fetched items into list entries tied back to this view model, and
 * trackEventResultState reports a result state along with the current filter choices.
 */
package com.app.tgtg.activities.main.fragments.browse.viewmodel

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import browse.BrowseListItem
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import app.ui.util.FeatureExperiments
import app.events.Event
import app.order.db.FilterStateHolder
import app.order.db.LocationManager2
import app.logging.AppLogger
import app.event2.EventRepository
import app.event2.ItemRepository
import app.event2.UserRepository
import app.api.ApiError
import search.tasks.FavoriteAddedRef
import search.tasks.fetchListItems
import kotlinx.coroutines.launch

class SearchViewModel(
    val itemRepository: ItemRepository,
    val analyticsTracker: EventTrackingManager,
    val locationManager: LocationManager2,
    val eventRepository: EventRepository,
    val filtersRepository: FilterStateHolder,
    val userRepository: UserRepository,
    val remoteConfig: FeatureExperiments,
) : ViewModel() {

    var hasMoreItems: Boolean = false
    var isFirstPage: Boolean = false
    var lastFetchTimeMillis: Long = 0
    var location: LatLngInfo? = null
    var currentPage: Int = 0
    var lastLocation: LatLngInfo? = null
    var pageSize: Int = 20

    /**
     * Each Lazy builds its LiveData only on first access to value, so observers and setters must
     * go through .value to share one instance.
     */
    val itemsLiveData: Lazy<MutableLiveData<List<BrowseListItem>>> = lazy { MutableLiveData() }
    val statusLiveData: Lazy<MutableLiveData<List<BrowseListItem>>> = lazy { MutableLiveData() }
    val selectionLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData() }
    val filterLiveData: Lazy<MutableLiveData<List<Item>>> = lazy { MutableLiveData() }
    val pagingLiveData: Lazy<MutableLiveData<Any>> = lazy { MutableLiveData() }

    /**
     * Starts at false so the first observer sees a defined not-loading state before any fetch.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { setValue(false) }
    val isRefreshing: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { setValue(false) }
    val itemsState: MutableLiveData<Event<ApiError>> = MutableLiveData()
    val errorState: MutableLiveData<Event<Throwable>> = MutableLiveData()
    val actionResult: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val refreshResult: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val itemsCountLiveData: MutableLiveData<String> = MutableLiveData()
    val isSearchActive: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { setValue(false) }

    /**
     * 1 * 60 * 1000 = 60,000 milliseconds, one minute.
     */
    val cacheTimeoutMillis: Int = 1 * 60 * 1000

    /**
     * Wraps each item as a list entry; an empty or missing list gives an empty result.
     */
    internal fun toListItems(items: List<Item>?): ArrayList<BrowseListItem> {
        val listItems = ArrayList<BrowseListItem>()
        if (!items.isNullOrEmpty()) {
            for (item in items) {
                // Each entry gets its own FavoriteAddedRef bound to this view model, and order is
                // kept, so items [a, b] give two entries, a then b.
                listItems.add(BrowseListItem(item, FavoriteAddedRef(this)))
            }
        }
        return listItems
    }

    /**
     * Marks loading, remembers the current page and starts the fetch in the background.
     */
    fun fetchListItems(
        pageSize: Double,
        page: Int,
        currentPage: Int,
    ) {
        AppLogger.log("fetchListItems $page")
        isLoading.setValue(true)
        // The parameter overwrites the stored page; the pageSize parameter shadows the pageSize
        // field (20), and only the parameter is passed on.
        this.currentPage = currentPage
        viewModelScope.launch {
            // Inside launch, this is the coroutine scope, which the task receives along with the
            // page and size.
            fetchListItems(this, page, pageSize)
        }
    }

    fun isFeatureEnabled(): Boolean {
        return remoteConfig.isBrowseFilterEnabled()
    }

    fun trackEventResultState(id: Int) {
        val eventType = AnalyticsEvent.SCREEN_RESULTS
        val params = mapOf(
            "Has_Search" to filtersRepository.selectedFilters.hasSearchText(),
            "Has_Filter" to filtersRepository.selectedFilters.hasPreferences(),
            "State" to id,
        )
        // For example, with search text, no preferences and id 2, this logs SCREEN_RESULTS with
        // Has_Search true, Has_Filter false and State 2.
        analyticsTracker.logEventInternal(eventType, params)
    }
}
