/*
 * Fills a full-width, content-high discover row from a bucket's title, subtext and optional spacer
 * text. Binding ignores any other row type, and it keeps the spacer's slot in the layout even when
 * there is nothing to show.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThreeTextBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NothingWithinDistanceBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class NothingWithinDistanceRowView(context: Context) : DiscoverRowView(context) {
    lateinit var bucket: DiscoverBucket
    /**
     * Assigned in init before the layout params are set, so it exists before any bind.
     */
    var binding: ThreeTextBinding

    init {
        binding = ThreeTextBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        (discoverRow as? NothingWithinDistanceBucket)?.let {
            bucket = it.bucket
            // The title goes into the third text and the subtext into the first, so the text order
            // does not follow the field names.
            binding.thirdText.text = bucket.title
            binding.firstText.text = bucket.subtext

            // A null or empty spacer is hidden but still takes up space. A later non-empty spacer
            // sets the text and restores visibility on a recycled view.
            if (bucket.spacer.isNullOrEmpty()) {
                binding.spacerText.visibility = View.INVISIBLE
            } else {
                binding.spacerText.text = bucket.spacer
                binding.spacerText.visibility = View.VISIBLE
            }
        }
    }
}
