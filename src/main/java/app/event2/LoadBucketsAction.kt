/*
 * Builds a request for all discover buckets from the current location, the location permission,
 * the user id and the request constants, sends it, and returns the API result unchanged. On
 * success it also works out whether the favorites bucket has anything available. It then reports
 * that flag to the optional analytics tracker on the main dispatcher through the nested action.
 */
package app.event2

import analytics.AnalyticsTracker
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverRequestConstants
import com.app.tgtg.model.remote.discover.request.SupportedBucket
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.util.ViewUtils
import app.order.db.getLocationPermission

class LoadBucketsAction (
    private val repository: ItemRepository,
    private val callback: AnalyticsTracker?,
    private val includeFavorites: Boolean?,
    private val supportedBuckets: List<SupportedBucket>
) : suspend (CoroutineScope) -> Result<DiscoverAllBucketsResponse> {
    override suspend fun invoke(scope: CoroutineScope): Result<DiscoverAllBucketsResponse> {
        val apiService = repository.apiService
        val location = repository.locationManager.fetchLocation()
        val locationPermission = ViewUtils.getLocationPermission()
        val userId = repository.userRepository.getUser().userId
        val experimentName = DiscoverRequestConstants.EXPERIMENT.value.toString()
        // toBoolean gives true only for the text "true" in any letter case, so any other constant
        // value turns debug mode off.
        val mode = DiscoverRequestConstants.DEBUG_MODE.value.toString().toBoolean()
        val request = DiscoverAllBucketsRequest(
            location,
            locationPermission,
            supportedBuckets,
            userId,
            experimentName,
            includeFavorites,
            mode
        )
        // also runs the side effect but returns the same Result, so callers see failures
        // untouched, and a failed call reports nothing to the tracker.
        return apiService.discoverAllBuckets(request)
            .also { result ->
                if (result.isSuccess) {
                    // true when the favorites bucket holds at least one item still available
                    val favorites = result.getOrThrow()
                        .discoverBuckets
                        .firstOrNull { it.displayType == "FAVORITES" }
                        ?.items
                        ?.any { it.itemsAvailable > 0 } ?: false

                    // The tracker is called on Dispatchers.Main, and a missing favorites bucket or
                    // a null item list falls back to false.
                    withContext(Dispatchers.Main, NotifyFavoritesAction(callback, favorites))
                }
            }
    }

    /**
     * Holds one precomputed flag so it can run as the withContext block, and with a null tracker
     * it does nothing.
     */
    class NotifyFavoritesAction (
        private val callback: AnalyticsTracker?,
        private val hasAvailable: Boolean
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            callback?.setHasAvailableFavorites(hasAvailable)
        }
    }
}
