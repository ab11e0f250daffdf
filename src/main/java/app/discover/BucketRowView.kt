package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerListBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * A discover row showing one bucket: its title, a button that opens the whole bucket in
 * BrowseBucketActivity, and a horizontal list of its items or stores.
 */
abstract class BucketRowView(variant: Int, context: Context) : BaseHiltView(variant, context) {

    val binding: RecyclerListBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.recycler_list, this, true)

    lateinit var bucket: DiscoverBucket

    /**
     * Pool shared with the other bucket rows of the discover list.
     */
    var viewPool: RecyclerView.RecycledViewPool? = null
        set(value) {
            field = value
            value?.let { binding.itemList.setRecycledViewPool(it) }
        }

    var storeConsumer: StoreConsumer? = null

    init {
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        binding.itemList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.btnBrowseBucket.setOnClickListener(OpenBucketClick(this))
    }

    /**
     * Shows the bucket's title; the browse button only shows when the bucket has a title to open
     * under.
     */
    fun bindBucket(bucket: DiscoverBucket) {
        this.bucket = bucket
        binding.title.text = bucket.title ?: bucket.bucketTitle
        binding.btnBrowseBucket.visibility = if (bucket.bucketTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
