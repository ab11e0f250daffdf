package com.app.tgtg.activities.tabmorestuff.impact.orderList

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.EventTrackingManager
import app.event2.UserRepository
import app.events.Event
import app.api.ApiError
import app.orderlist.FetchListItemsCoroutine
import app.recycler.ItemHolder
import app.obnedor.gateway.OrderRepository
import com.app.tgtg.model.remote.MonthlyOrders
import kotlinx.coroutines.launch

/**
 * ViewModel for the Order List screen.
 *
 * Holds the order list items, the loading state, error events and the
 * paging state, and starts loading through [OrderRepository].
 *
 * @see OrderListActivity The Activity that uses this ViewModel
 * @see OrderRepository The repository for order data access
 */
class OrderListViewModelNew(
    val orderRepository: OrderRepository,
    val userRepository: UserRepository,
    val eventTracking: EventTrackingManager
) : ViewModel() {

    /**
     * Live data for loaded order list items, wrapped as one-time events.
     */
    private val _ordersLiveData = MutableLiveData<Event<List<ItemHolder<MonthlyOrders>>>>()
    /**
     * Exposed as mutable LiveData; observers receive each list once through Event.
     */
    val ordersLiveData get() = _ordersLiveData

    /**
     * Live data for loading state.
     */
    private val _isLoadingLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveData get() = _isLoadingLiveData
    /**
     * This is the same instance as isLoadingLiveData, under a second name used by the activity.
     */
    val loadingLiveData = _isLoadingLiveData


    /**
     * Live data for error events.
     */
    private val _orderEventLiveData = MutableLiveData<Event<ApiError>>()
    val orderEventLiveData get() = _orderEventLiveData

    /**
     * Paging value; non-null once a page has been loaded. Cleared when the list is reset.
     */
    var savedResult: Int? = null

    /**
     * Paging value cleared when the list is reset.
     */
    var savedError: Int? = null

    /**
     * Set when a load request is started, cleared when the list is reset.
     */
    var loadStarted = false

    /**
     * Whether more orders may be loaded.
     */
    var canLoadMore = true

    /**
     * Year and month of the next page to fetch, kept in the two paging values above, so a list
     * reset starts again from the newest month.
     */
    var nextPageYear: Int? by this::savedResult
    var nextPageMonth: Int? by this::savedError

    fun loadOrders() {
        // The loading indicator is posted only for the first page; later pages rely on the
        // adapter's loading row.
        if (savedResult == null) {
            _isLoadingLiveData.postValue(true)
        }
        // Runs in viewModelScope, so the fetch is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = FetchListItemsCoroutine(this))
    }

}
