package app.discover

import android.content.Context
import app.util.ActionConsumer
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.SupermarketBucket
import discover.StoreAdapter

/**
 * Discover row of a SupermarketBucket: the bucket's stores in a horizontal list. A store click goes
 * to the row's store consumer with this row's adapter.
 */
class SupermarketBucketView(context: Context) : BucketRowView(1, context), InjectedRowView {

    val storeAdapter = StoreAdapter()

    init {
        val storeClick = DispatchingConsumer(this, 0, storeAdapter)
        storeAdapter.storeClickListener = ActionConsumer { store -> storeClick.accept(store) }
        binding.itemList.adapter = storeAdapter
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        val bucket = (discoverRow as SupermarketBucket).bucket
        bindBucket(bucket)
        storeAdapter.sectionTitle = bucket.title ?: bucket.bucketTitle
        storeAdapter.sectionSubtitle = bucket.description
        storeAdapter.items.clear()
        bucket.stores?.let { storeAdapter.items.addAll(it) }
        storeAdapter.notifyDataSetChanged()
    }
}
