/*
 * Loads one page of the favorites bucket for the view model and publishes the outcome through its
 * LiveData fields. A success posts the items, the availability flag and the title. A failure
 * result and a thrown exception are both mapped to an ApiError and posted on updateResult. Every
 * path that completes clears isFetching and posts false to isLoading.
 */
package app.favorites

import app.recycler.ItemHolder
import app.api.ApiError
import app.events.Event
import app.logging.AppLogger
import retrofit2.HttpException
import app.ui.util.ViewUtils
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import java.net.UnknownHostException

suspend fun FragmentFavoritesViewModel.fetchListItems(page: Int) {
    try {
        itemRepository.loadSingleBucket(
            BucketFillerType("Favorites"),
            SingleBucketPaging(page, pageSize)
        )
            .onSuccess { response ->
                val bucket = response.bucket
                AppLogger.log("bucket:   $bucket")
                // With a page size of 20, a page of 12 items sets lastPageReached to true. A null
                // item list leaves both the paging flag and the list state unchanged.
                bucket.items?.let { items ->
                    lastPageReached = items.size < pageSize || currentPage > loadMoreThreshold
                    // hasItemsForSale is set only for page zero, and is true when any item is available.
                    if (currentPage == 0) {
                        hasItemsForSale.postValue(items.any { ViewUtils.isAvailable(it) })
                    }
                    favoritesState.postValue(Event(items.map { ItemHolder(it, 1) }))
                }
                bucket.title?.let { message.postValue(it) }
                isFetching = false
                isLoading.postValue(false)
            }
            .onFailure { throwable ->
                val error = when (throwable) {
                    is HttpException -> {
                        ApiError.ErrorState
                    }
                    is UnknownHostException -> ApiError.NoConnectionError
                    else -> ApiError.GenericError
                }
                updateResult.postValue(Event(error))
                isFetching = false
                isLoading.postValue(false)
            }
    } catch (throwable: Throwable) {
        isFetching = false

        isLoading.postValue(false)
        // This uses the same mapping as the failure branch, but for exceptions thrown by the call
        // itself rather than returned as a failure result.
        val error = when (throwable) {
            is HttpException -> {
                ApiError.ErrorState
            }
            is UnknownHostException -> ApiError.NoConnectionError
            else -> ApiError.GenericError
        }

        updateResult.postValue(Event(error))
    }
}
