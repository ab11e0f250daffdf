/*
 * Loads pages of manufacturer items for a list screen, but only after it confirms that the user
 * has a usable location. loadPage is the entry point. It guards against paging past the end,
 * raises the loading indicator, and resolves the location in a coroutine. It then either posts an
 * error or hands off to loadItemsPage. loadItemsPage requests one page, turns the results into
 * item holders or an error on the LiveData fields, clears the loading state, and sends analytics
 * for the first page only. The paging flags are plain vars, and both the caller and these
 * coroutines read and write them.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.settings.AppSettings as AppSettings2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.manufacturer.ui.ManufacturerItemListAdapter
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import app.location.picker.UserLocationCoroutine
import app.event2.EventRepository
import app.event2.ItemRepository
import app.event2.UserRepository
import app.events.Event
import app.manufacturer.ui.SendNpsRatingContinuation
import com.app.tgtg.model.remote.order.OrderRatingItem
import app.recycler.ItemHolder
import app.location.LocationException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.order.db.LocationManager2
import app.api.TgtgApi
import app.api.ApiError

class FragmentManufacturerViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val locationManager: LocationManager2,
    val analytics: EventTrackingManager,
    val eventRepository: EventRepository,
    val apiService: TgtgApi
) : ViewModel() {

    /**
     * Page number treated as the first one; loadPage's early-return guard and the first-page
     * analytics check both compare against it.
     */
    val firstPage = 1
    /**
     * Items requested per page; a response shorter than this marks the last page.
     */
    val pageSize = 50
    /**
     * Once currentPage is greater than this, isLastPage becomes true whatever the page size, e.g.
     * currentPage 11 > 10.
     */
    val pageThreshold = 10

    var currentPage: Int = 0
    /**
     * Set true at the start of loadPage and reset to false on the early return, on a bad location,
     * on any caught throwable, and after each response.
     */
    var isLoading = false
    var isLastPage = false
    // Set by the list once a short page (or the page limit) has been shown.
    var hasMoreItems = false

    val itemsLiveData = MutableLiveData<Event<List<ItemHolder<Item>>>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Event<ApiError>>()
    val titleLiveData = MutableLiveData<String>()


    /**
     * Example: with currentPage 2 and isLastPage true, the call returns at once without posting to
     * loadingLiveData; while currentPage is 0 or 1 the guard never stops a load.
     */
    internal fun loadPage(page: Int, adapter: ManufacturerItemListAdapter) {
        isLoading = true

        if (currentPage > firstPage && isLastPage) {
            isLoading = false
            return
        }

        loadingLiveData.postValue(true)

        // The network work runs on the IO dispatcher, and the location lookup alone switches to
        // Default.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val user = UserLocationCoroutine(locationManager.repository)
                val latLng = withContext(Dispatchers.Default) { user.getUserLocation() }
                // A missing or zero location means no usable position
                val isInvalid = latLng == null || latLng == LatLngInfo(0.0, 0.0)
                if (isInvalid) {
                    // An unusable location posts an error and clears isLoading and the loading
                    // indicator.
                    isLoading = false
                    loadingLiveData.postValue(false)
                    errorLiveData.postValue(Event(ApiError.LoadingState {}))
                } else {
                    loadItemsPage(this@FragmentManufacturerViewModel, page, adapter)
                }
            } catch (it: Throwable) {
                isLoading = false
                loadingLiveData.postValue(false)
                if (it is LocationException) {
                    if (it.isDenied) {
                        errorLiveData.postValue(Event(ApiError.ErrorState))
                    } else if (AppSettings2.getLocationName().equals("No selected location", ignoreCase = true)) {
                        errorLiveData.postValue(Event(ApiError.EmptyState))
                    } else {
                        errorLiveData.postValue(Event(ApiError.LoadingState {}))
                    }
                }
            }
        }
    }

    /**
     * Takes the view model as a parameter and reads and writes all state through it rather than
     * through this.
     */
    private suspend fun loadItemsPage(
        model: FragmentManufacturerViewModel,
        page: Int,
        adapter: ManufacturerItemListAdapter
    ) {
        var itemList: List<Item> = emptyList()

        adapter.showLoading()

        try {
            // The request is built from the stored user's id and country code, plus pageSize and
            // the requested page.
            val manufacturerRequest = ManufacturerItemsRequest(
                model.userRepository.getUserData().userId,
                model.userRepository.getUserData().countryIso,
                model.pageSize,
                page
            )

            val response = model.itemRepository.loadManufacturerItems(manufacturerRequest)

            if (response.isSuccess) {
                val items = response.getOrThrow()
                val manufacturerItems = items.manufacturerItems

                // If manufacturerItems is null, the !! below throws, and the outer catch posts
                // GenericError. Example: 37 items gives 37 < 50, so this is the last page; 50
                // items with currentPage 3 leaves paging open.
                val manufacturerCount = manufacturerItems?.size
                // A short page or too many pages ends the paging
                model.isLastPage = manufacturerCount!! < model.pageSize || model.currentPage > model.pageThreshold

                // Each manufacturer item becomes an Item with a null second argument and a new
                // PickupInterval() in place of any interval from the response.
                itemList = manufacturerItems!!.map { manufacturerItem ->
                    Item(
                        manufacturerItem.displayName,
                        null,
                        manufacturerItem.distance,
                        manufacturerItem.itemInformation,
                        manufacturerItem.itemsAvailable,
                        manufacturerItem.newItem,
                        PickupInterval(),
                        manufacturerItem.pickupLocation,
                        manufacturerItem.purchaseEnd,
                        manufacturerItem.soldOutAt,
                        manufacturerItem.storeInformation,
                        manufacturerItem.favorite,
                        manufacturerItem.sharingUrl,
                        manufacturerItem.userPurchaseLimit,
                        manufacturerItem.nextSalesWindowPurchaseStart
                    )
                }

                // Wraps every Item with the constant 1 and posts the whole page as a single
                // one-shot Event.
                val holderItems = itemList.map { ItemHolder<Item>(it, 1) }
                model.itemsLiveData.postValue(Event(holderItems))
            }

            // A failed result posts NoConnectionError for an UnknownHostException and GenericError
            // for any other exception.
            response.exceptionOrNull()?.let { throwable ->
                model.errorLiveData.postValue(
                    Event(
                        when (throwable) {
                            is UnknownHostException -> ApiError.NoConnectionError
                            else -> ApiError.GenericError
                        }
                    )
                )
            }

            // Runs after both success and failure, so the indicator always drops once a response
            // arrives.
            model.isLoading = false
            model.loadingLiveData.postValue(false)

            if (page == model.firstPage) {
                val targets = listOf(
                    ItemState.SOLD_OUT,
                    ItemState.SALES_ENDED,
                    ItemState.INACTIVE_TODAY
                )

                // Example: a SOLD_OUT item with 3 left and an active item with 0 left give false,
                // because stock needs both a non-target state and a count above zero.
                val hasStockAvailable = itemList.any { item ->
                    item.itemState !in targets && item.itemsAvailable > 0
                }

                model.trackScreenDelivery(hasStockAvailable)
            }
        } catch (throwable2: Throwable) {
            model.isLoading = false
            model.loadingLiveData.postValue(false)
            model.errorLiveData.postValue(
                Event(
                    when (throwable2) {
                        is UnknownHostException -> ApiError.NoConnectionError
                        else -> ApiError.GenericError
                    }
                )
            )
        }
    }

    /**
     * Sends the NPS card's answer for one delivery order.
     */
    suspend fun sendNpsRating(orderId: String, rating: OrderRatingItem) {
        // Delegates to SendNpsRatingContinuation, invoked with this view model's scope.
        SendNpsRatingContinuation(this, orderId, rating)(viewModelScope)
    }

    /**
     * Logs SCREEN_DELIVERY; About_Magic_Parcel_Shown is always true, and Has_Stock carries the
     * caller's flag.
     */
    fun trackScreenDelivery(hasOffers: Boolean) {
        val params = mapOf(
            "About_Magic_Parcel_Shown" to true,
            "Has_Stock" to hasOffers
        )
        analytics.logEventInternal(AnalyticsEvent.SCREEN_DELIVERY, params)
    }
}
