package app.discover

import androidx.recyclerview.widget.RecyclerView

/**
 * Counts the newly visible items of a bucket row once its horizontal list comes to rest.
 */
class BucketImpressionScrollListener(private val bucketView: BucketView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            bucketView.setImpressionTracking(true)
        }
    }
}
