/*
 * Holds the store screen's state: the store, loading and error LiveData that StoreViewActivity
 * observes, plus arguments read from the SavedStateHandle under fixed keys.
 */
package com.app.tgtg.activities.storeview

import app.analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.item.StoreInformation
import app.order.db.LocationManager2
import app.event2.StoreRepository
import app.event2.UserRepository

class StoreViewModel(
    val userRepository: UserRepository,
    val storeRepository: StoreRepository,
    val screenTracker: EventTrackingManager,
    val locationManager: LocationManager2,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    
    private val _store = MutableLiveData<StoreInformation>()
    /**
     * The public field is the same MutableLiveData object as its private twin, so callers can set
     * values as well as observe them.
     */
    val store: MutableLiveData<StoreInformation> = _store
    
    private val _loading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = _loading
    
    private val _error = MutableLiveData<Boolean>()
    val error: MutableLiveData<Boolean> = _error

    /**
     * Read once at construction, so later changes to the handle do not show here; null when the
     * key is absent.
     */
    val storeInfo: StoreInformation? = savedStateHandle.get<StoreInformation>("store")

    val storeId: String? = savedStateHandle.get<String>("store_id")

    fun isFromDeeplink(): Boolean {
        // Read on each call; an absent key counts as false.
        return savedStateHandle.get<Boolean>("from_deeplink") ?: false
    }
    
}
