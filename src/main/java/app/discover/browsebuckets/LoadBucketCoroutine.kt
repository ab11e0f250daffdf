/*
 * Loads the first page of one bucket and publishes the outcome through the view model's bucket,
 * empty and loading state holders. On success it stores any returned bucket, sets the empty flag
 * to true and clears loading after 500 ms on the main looper. A failure result or a thrown error
 * clears loading at once.
 */
package app.discover.browsebuckets

import android.os.Handler
import android.os.Looper
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import java.util.concurrent.CancellationException

suspend fun loadBucket(viewModel: BrowseBucketViewModel) {
    // Without a filler type, nothing is requested and no state changes.
    val fillerType = viewModel.fillerTypeValue ?: return

    try {
        val result = viewModel.itemRepository.loadSingleBucket(
            categoryType = BucketFillerType(fillerType),
            paging = SingleBucketPaging(0, viewModel.pageSize))

        result.onSuccess { response ->
            response.bucket?.let { bucket ->
                viewModel.bucketState.value = bucket
            }

            viewModel.emptyState.value = true

            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.loadingState.value = false
            }, 500)

        }.onFailure { ex ->
            viewModel.loadingState.value = false

            // Cancellation is rethrown in both paths so the calling coroutine still stops.
            if (ex is CancellationException) throw ex
        }
    } catch (ex: Throwable) {
        viewModel.loadingState.value = false
        if (ex is CancellationException) throw ex
    }
}
