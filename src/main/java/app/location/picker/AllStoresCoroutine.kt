/*
 * Loads the store list from the model's repository; a null result is ignored, otherwise the list
 * fills the cache before the live data is set.
 */
package app.location.picker

import com.app.tgtg.activities.locationpicker.LocationPickerViewModel

class AllStoresCoroutine(
    private val model: LocationPickerViewModel,
) {
    suspend fun loadAllStores() {
        val stores = model.locationRepository.getLocationList()
        stores?.let {
            model.storeCache.setStores(it)
            model.storesLiveData.value = it
        }
    }
}
