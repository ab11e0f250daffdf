package com.app.tgtg.activities.itemview

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.analytics.ImpressionContextType
import app.event2.EventRepository
import app.event2.ItemRepository
import app.event2.UserRepository
import app.order.db.FilterStateHolder
import app.order.db.LocationManager2
import app.ui.util.ImpressionHelper
import app.ui.util.PickupTimeFormatter
import app.ui.util.ViewUtils
import app.ui.util.PriceFormatter
import app.settings.AppSettings
import com.app.tgtg.model.remote.item.requests.ListItemRequest

import com.app.tgtg.model.remote.item.response.Item

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class ItemViewViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository,
    val analytics: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
    val locationManager: LocationManager2,
    private val eventRepository: EventRepository,
    private val impressionHelper: ImpressionHelper,
    val filtersRepository: FilterStateHolder,
) : ViewModel() {

    // Backing fields:
    private val itemLiveData = MutableLiveData<Item>()
    val loadingLiveData = MutableLiveData<Boolean>()
    private val itemLoadedLiveData = MutableLiveData<Boolean>()
    val refreshLiveData = MutableLiveData<Boolean>()
    private val invalidItemLiveData = MutableLiveData<Boolean>()
    val similarItemsLiveData = MutableLiveData<List<Item>>()
    // The item the screen holds; the binder hangs the favourite-changed listener on it.
    val selectedItem = MutableLiveData<Item>()

    // Public interface:
    val item: LiveData<Item> get() = itemLiveData
    val loading: LiveData<Boolean> get() = loadingLiveData
    val itemLoaded2: LiveData<Boolean> get() = itemLoadedLiveData
    val refresh: LiveData<Boolean> get() = refreshLiveData
    val invalidItem: LiveData<Boolean> get() = invalidItemLiveData
    val similarItems: LiveData<List<Item>> get() = similarItemsLiveData

    var itemLoaded = false
    var canPurchase = false
    var isPending = false
    var isEndingSoon = false
    var hasSuggestion = false
    var hasLowStock = false
    // The pre-purchase popup is shown before checkout until the user has gone through it.
    var shouldShowPopup = false

    fun sendItemImpression(item: Item, deeplinkId: String?) {
        val impression = impressionHelper.buildEvent(
            item = item,
            contextType = ImpressionContextType.DETAIL,
            filterName = deeplinkId
        )
        eventRepository.addImpression(impression)
    }

    /**
     * Loads a [com.app.tgtg.model.remote.item.response.Item] according to the bundle
     * that was passed when the ItemView activity was called.
     */
    fun  loadItem() {
        // A null or empty id marks the item invalid but loading still starts; the coroutine below
        // exits early when the id is null.
        val itemId = savedStateHandle.get<String>("item_id")

        if (itemId.isNullOrEmpty()){
            invalidItemLiveData.value = true
        }
        loadingLiveData.value = true

        viewModelScope.launch{
            try {
                // Read again inside the coroutine; a missing id ends the launch with loading left
                // true.
                val itemId = savedStateHandle.get<String>("item_id") ?: return@launch
                val location = locationManager.fetchLocation()
                itemRepository.reloadItem(itemId, location)
                    .onSuccess { item ->
                        itemRepository.updateItemInBuckets(item)
                        selectedItem.value = item
                        itemLiveData.value = item
                        // Purchase windows under one hour, 3,600,000 ms, but still in the future,
                        // count as ending soon; for example 1,800,000 ms left sets isEndingSoon
                        // and clears canPurchase.
                        val eta = PickupTimeFormatter.parse(item.purchaseEnd) - PickupTimeFormatter.now()
                        if (eta < 3600000 && eta > 0){
                            canPurchase = false
                            isEndingSoon = true
                        }
                        // The plain flag is set before the LiveData so readers reacting to
                        // itemLoaded2 already see it true.
                        itemLoaded = true
                        itemLoadedLiveData.value = true
                        // The item was just stored in itemLiveData on the main thread, so the
                        // non-null assertion holds here.
                        if (ViewUtils.isAvailable(this@ItemViewViewModel.item.value!!)) {
                            loadingLiveData.value = false
                            trackProductPresented(this@ItemViewViewModel, this@ItemViewViewModel.item.value!!, true)
                        }
                        else {
                            // Unavailable items keep loading true and fetch a nearby bucket in a
                            // separate coroutine so tracking is not delayed by it.
                            viewModelScope.launch {
                                fetchNearByBucket(this@ItemViewViewModel)
                            }
                            trackProductPresented(this@ItemViewViewModel, this@ItemViewViewModel.item.value!!, false)
                        }
                        // Delayed follow-up task on the main thread
                        Handler(Looper.getMainLooper()).postDelayed({ trackScreenView() }, 500)
                    }
                    .onFailure { throwable ->
                        loadingLiveData.value = false
                        // Cancellation is rethrown so the coroutine ends cancelled instead of
                        // being reported as a bad item.
                        if (throwable is CancellationException) throw throwable
                        // Only a failure on an item opened with a deeplink id is flagged as
                        // invalid; other failures set false.
                        invalidItemLiveData.value = savedStateHandle.get<String>("deeplink_id") != null
                    }
            } catch (throwable: Throwable) {
                // Catches errors thrown outside the result chain, such as from fetching the
                // location, with the same handling as a failed reload.
                loadingLiveData.value = false
                if (throwable is CancellationException) throw throwable
                invalidItemLiveData.value = savedStateHandle.get<String>("deeplink_id") != null
            }
        }
    }

    /**
     * Does nothing until an item has been loaded; missing values fall back to placeholders like
     * "None", "none" or "UNKNOWN" so every key is always sent.
     */
    fun trackScreenView(){
        item.value?.let { item ->
            val trackData: HashMap<String, Any> = HashMap()
            trackData["Available_Stock"] = item.itemsAvailable
            trackData["Packaging_Type"] = item.information.packagingOption.trackingName
            trackData["Item_Category"] = item.information.itemCategory ?: "UNKNOWN"
            trackData["Discover_Bucket"] = savedStateHandle.get<String>("fillerType") ?: "None"
            trackData["Has_Suggestion"] = hasSuggestion
            trackData["Opened_From"] = savedStateHandle.get<String>("openedFrom") ?: ""
            trackData["Opened_From_Deeplink"] = savedStateHandle.get<Boolean>("isFromDeeplink") ?: false
            trackData["deeplink_source"] = savedStateHandle.get<HashMap<String,String>>("deeplinkParametersMap")?.get("source") ?: "none"
            trackData["deeplink_campaign_id"] = savedStateHandle.get<HashMap<String,String>>("deeplinkParametersMap")?.get("campaign_id") ?: "none"
            // An item counts as future only when it has a pickup start that is not an empty time.
            trackData["Future_Item"] =
                item.pickupInterval.intervalStart?.let { !PickupTimeFormatter.isEmptyTime(it) } ?: false

            trackData["Item_Id"] = item.information.itemId ?: ""
            trackData["Store_Id"] = item.store.store_id ?: ""
            trackData["Item_Type"] = item.itemTypeForTrackingValue()
            analytics.logEventInternal(AnalyticsEvent.SCREEN_ITEM, trackData)
        }
    }


    companion object {
        /**
         * Similar items with stock near the user, shown in place of a sold-out item; the sold-out
         * item's id lets the backend pick alike ones.
         */
        suspend fun fetchNearByBucket(model: ItemViewViewModel) {
            with(model) {
                try {
                    val request = ListItemRequest.Builder()
                        .setFilter(filtersRepository.selectedFilters)
                        .setUserId(userRepository.getUser().userId!!)
                        .setLocation(locationManager.fetchLocation())
                        .setPageSize(10)
                        .setRadius(if (PriceFormatter.usesImperialUnits()) AppSettings.getDistance() * 0.621371 else AppSettings.getDistance())
                        .setWithStockOnly(true)
                        .apply { savedStateHandle.get<String>("item_id")?.let { setSoldOutItemId(it) } }
                        .build()
                    itemRepository.getItemListAsync(request)
                        .onSuccess {
                            similarItemsLiveData.postValue(it.items)
                            hasSuggestion = it.items.isNotEmpty()
                        }
                } finally {
                    loadingLiveData.postValue(false)
                }
            }
        }

        fun trackProductPresented(
            activity: ItemViewViewModel,
            item: Item,
            availableProduct: Boolean
        ) {
            // Available items log their tracking type; unavailable ones log a bare event with no
            // properties.
            if (availableProduct) {
                val type: String = item.itemTypeForTrackingValue()
                activity.analytics.logEventInternal(
                    AnalyticsEvent.CORE_AVAILABLE_PRODUCT_PRESENTED,
                    mapOf(
                        "Item_Type" to type,
                    )
                )
            } else {
                activity.analytics.logEvent2(AnalyticsEvent.CORE_UNAVAILABLE_PRODUCT_PRESENTED)
            }
        }
    }
}
