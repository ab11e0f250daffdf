package app.favorites

import app.recycler.ItemHolder
import app.api.ApiError
import app.events.Event
import app.logging.AppLogger
import app.network.ApiException
import app.util.isAvailable
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import java.net.UnknownHostException

/**
 * Loads one page of the favorites bucket; every success or failure path clears isFetching and
 * isLoading.
 */
suspend fun FragmentFavoritesViewModel.fetchListItems(page: Int) {
    try {
        itemRepository.loadSingleBucket(
            BucketFillerType("Favorites"),
            SingleBucketPaging(page, pageSize)
        )
            .onSuccess { response ->
                val bucket = response.bucket
                AppLogger.log("bucket:   $bucket")
                bucket.items?.let { items ->
                    hasMorePages = items.size < pageSize || currentPage > loadMoreThreshold
                    // isEmpty is set only for page zero, and is true when any item is available.
                    if (currentPage == 0) {
                        isEmpty.i(items.any { it.isAvailable() })
                    }
                    // Each item is wrapped in an ItemHolder with type 1 for the adapter.
                    _favoritesState.i(Event(items.map { ItemHolder(it, 1) }))
                }
                bucket.title?.let { message.i(it) }
                isFetching = false
                isLoading.i(false)
            }
            .onFailure { throwable ->
                val error = when (throwable) {
                    is ApiException -> {
                        ApiError.ErrorState
                    }
                    is UnknownHostException -> ApiError.NoConnectionError
                    else -> ApiError.GenericError
                }
                updateResult.i(Event(error))
                isFetching = false
                isLoading.i(false)
            }
    } catch (throwable: Throwable) {
        isFetching = false

        isLoading.i(false)
        val error = when (throwable) {
            is ApiException -> {
                ApiError.ErrorState
            }
            is UnknownHostException -> ApiError.NoConnectionError
            else -> ApiError.GenericError
        }

        updateResult.i(Event(error))
    }
}
