package app.discover

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.ImpressionContextType
import app.analytics.ImpressionEvent
import app.parcel.ParameterEquality
import app.ui.util.ImpressionHelper
import app.util.ActionConsumer
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import discover.DiscoverItemAdapter

/**
 * The generic discover row: one bucket of item cards. Rows whose layout has no view of its own
 * (plain DiscoverBuckets) are shown with it.
 */
class BucketView(context: Context) : BucketRowView(0, context) {

    /**
     * Set by ViewInjector when the view is built.
     */
    lateinit var impressionHelper: ImpressionHelper

    val itemAdapter = DiscoverItemAdapter()
    var discoverBucket: DiscoverRow? = null

    /**
     * Position of the row in the discover list, reported with its impressions.
     */
    var verticalPosition = 0

    var bucketImpressionListener: ((ImpressionEvent) -> Unit)? = null
    var itemConsumer: ItemConsumer? = null
    var favoriteClickConsumer: ActionConsumer<Any?>? = null
    var favoriteAdapterConsumer: ActionConsumer<Any?>? = null

    private var impressionTracking = true

    init {
        itemAdapter.itemClickListener = ActionConsumer { view -> itemConsumer?.accept(view, itemAdapter) }
        itemAdapter.favoriteClickListener = ActionConsumer { item: ParameterEquality -> favoriteClickConsumer?.accept(item) }
        binding.itemList.adapter = itemAdapter
        binding.itemList.addOnScrollListener(BucketImpressionScrollListener(this))
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        val bucket = discoverRow as DiscoverBucket
        discoverBucket = bucket
        bindBucket(bucket)
        itemAdapter.updateItems(bucket.displayType ?: "", bucket.fillerType ?: "", bucket.items ?: arrayListOf())
        // The favourites row hands its adapter out, so a changed favourites bucket can be shown in
        // it without reloading the whole list.
        if (bucket.displayType == "FAVORITES") {
            favoriteAdapterConsumer?.accept(itemAdapter)
        }
        setImpressionTracking(true)
    }

    /**
     * With tracking on, the items of this row that are now visible and not yet counted are
     * reported once to the bucket impression listener. The outer list turns it off while it
     * scrolls.
     */
    fun setImpressionTracking(enabled: Boolean) {
        impressionTracking = enabled
        if (!enabled) return
        val bucket = discoverBucket as? DiscoverBucket ?: return
        val layoutManager = binding.itemList.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == -1 || last == -1) return
        for (position in first..minOf(last, itemAdapter.items.size - 1)) {
            val item = itemAdapter.items[position] as? Item ?: continue
            val itemId = item.information.itemId
            // The key matches the one BucketAttachListener removes when the row leaves the screen.
            val key = itemId + bucket.fillerType
            if (!impressionHelper.items.containsKey(key)) {
                impressionHelper.items[key] = item
                bucketImpressionListener?.invoke(
                    impressionHelper.buildEvent(
                        item,
                        ImpressionContextType.DISCOVER,
                        bucket.fillerType,
                        position,
                        verticalPosition,
                    )
                )
            }
        }
    }
}
