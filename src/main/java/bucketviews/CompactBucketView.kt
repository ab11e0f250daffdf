/*
 * Binds a discover bucket into the shared recycler list layout, which is inflated into this view
 * when it is built. Each call to setDiscoverRow refreshes the title and the adapter's items.
 */
package bucketviews

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding
import app.discover.DiscoverRowView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discover.DiscoverItemAdapter

/**
 * A bucket row without the browse button: the bucket's title over its item cards.
 */
class CompactBucketView(context: Context) : DiscoverRowView(context) {

    val binding: RecyclerListBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recycler_list, this, true)

    val itemAdapter = DiscoverItemAdapter()

    init {
        // Sized for a RecyclerView parent: full width, with the height of its content.
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        binding.btnBrowseBucket.visibility = GONE
        binding.itemList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.itemList.adapter = itemAdapter
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Only DiscoverBucket rows may be bound here; any other DiscoverRow throws
        // ClassCastException.
        val bucket = discoverRow as DiscoverBucket
        binding.title.text = bucket.title ?: bucket.bucketTitle
        // A null display or filler type becomes an empty string and null items an empty list, so
        // the adapter never receives null.
        itemAdapter.updateItems(bucket.displayType ?: "", bucket.fillerType ?: "", bucket.items ?: arrayListOf())
    }
}
