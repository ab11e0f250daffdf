/*
 * Loads one store for the store screen and publishes the outcome through the view model's error,
 * loading and store values. It picks a store id, then gets the user's location on the Default
 * dispatcher only when location access is allowed, then asks the store repository for the store
 * using the user id and that location. Every failure path clears the store and sets loading to the
 * result of isFromDeeplink(), including any exception.
 */
package app.storeview.handlers

import com.app.tgtg.activities.storeview.StoreViewModel
import app.location.picker.UserLocationCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Coroutine function for loading store data
 */
class LoadStoreCoroutine(
    private val model: StoreViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // With no id from either source, it returns before any model value is written.
            val id = model.storeId ?: model.storeInfo?.store_id ?: return
            
            val info = if (model.locationManager.repository.canAccessLocation()) {
                withContext(Dispatchers.Default) {
                    UserLocationCoroutine(model.locationManager.repository).invoke()
                }
            } else {
                model.error.value = true
                null
            }
            
            // This overwrites the assignment above, so error ends true whenever info is null,
            // whether access was denied or the location call returned null.
            model.error.value = info == null
            
            val userId = model.userRepository.getUser().userId
            if (userId == null) {
                // With no user id, no store request is made.
                model.loading.value = model.isFromDeeplink()
                return@run
            }
            
            val deferred = model.storeRepository.getStore(
                sessionId = userId,
                storeId = id,
                origin = info
            )
            
            if (deferred.isSuccess) {
                model.store.value = deferred.getOrNull()
            }
            
            if (deferred.isFailure) {
                model.store.value = null
                model.loading.value = model.isFromDeeplink()
            }
        } catch (th: Throwable) {
            model.store.value = null
            model.loading.value = model.isFromDeeplink()
        }
    }
}
