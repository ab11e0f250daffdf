/*
 * Looks up the current location, then switches to the main dispatcher to hand on the result: a
 * point goes to the callback through CurrentLocationDelivery, while a null or failed lookup runs
 * only onComplete through CurrentLocationFallback.
 */
package app.location.picker

import app.util.ActionConsumer
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CurrentLocationCoroutine(
    private val manager: LocationMapManager,
    private val forceRefresh: Boolean,
    private val callback: ActionConsumer<LatLngInfo>?,
    private val onComplete: Runnable?,
) {
    suspend fun run() {
        // Any throwable from the lookup becomes null, so the fallback runs instead of the error
        // propagating.
        val location = try {
            manager.getCurrentLocationAsync(forceRefresh)
        } catch (error: Throwable) {
            null
        }

        if (location != null) {
            withContext(Dispatchers.Main) {
                CurrentLocationDelivery(callback, location, manager).deliver()
            }
        } else {
            withContext(Dispatchers.Main) {
                CurrentLocationFallback(onComplete).deliver()
            }
        }
    }
}
