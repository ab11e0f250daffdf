package app.storeview.handlers

import com.app.tgtg.activities.storeview.StoreViewModel
import app.location.picker.UserLocationCoroutine
import gn.p0_2
import kotlinx.coroutines.withContext

/**
 * Coroutine function for loading store data
 */
class LoadStoreCoroutine(
    private val model: StoreViewModel
) {
    suspend fun run() {
        try {
            // Without a store id, nothing loads and no state is posted.
            val id = model.storeId ?: model.storeInfo?.store_id ?: return
            
            val info = if (model.locationManager.repository.canAccessLocation()) {
                withContext(p0_2.a) {
                    UserLocationCoroutine(model.locationManager.repository).invoke()
                }
            } else {
                model.mutableError.l(true)
                null
            }
            
            // This also overwrites the true set above, with the same result when info is null.
            model.mutableError.l(info == null)
            
            val userId = model.userRepository.getUser().userId
            // A missing user id ends loading early, and loading is set to true only for deeplink
            // entry.
            if (userId == null) {
                model.mutableLoading.l(model.isFromDeeplink())
                return@run
            }
            
            val deferred = model.storeRepository.getStore(
                userId = userId,
                storeId = id,
                info = info
            )
            
            if (deferred.isSuccess) {
                model.mutableStore.l(deferred.getOrNull())
            }
            
            // A failed fetch or any thrown exception clears the store and signals the loading
            // observer.
            if (deferred.isFailure) {
                model.mutableStore.l(null)
                model.mutableLoading.l(model.isFromDeeplink())
            }
        } catch (th: Throwable) {
            model.mutableStore.l(null)
            model.mutableLoading.l(model.isFromDeeplink())
        }
    }
}
