/*
 * Shows a discover row with a title, a subtext and a progress bar that animates every time a row
 * is bound. The bar starts at a middle value and climbs either to the full value or to a lower
 * warning value, depending on the bucket's enabled flag. The bound bucket and that flag stay on
 * the view as public state.
 */
package app.discover

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressTextBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.AlmostSoldOutBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class AlmostSoldOutRowView(context: Context) : DiscoverRowView(context) {
    lateinit var bucket: DiscoverBucket
    var almostSoldOut: Boolean = false
    val binding =
        ProgressTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The bar is set to startProgress at creation, and each animation climbs from there to one of
     * the other two values.
     */
    private val startProgress = 50
    private val warningProgress = 85
    private val fullProgress = 100

    init {
        // Match parent and allow for a dynamic height depending on how much content we have
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.progressBar.progress = startProgress
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        (discoverRow as? AlmostSoldOutBucket)?.let { almostSoldOutBucket ->
            bucket = almostSoldOutBucket.bucket
            almostSoldOut = almostSoldOutBucket.enabled

            binding.descriptionView.text = almostSoldOutBucket.bucket.title
            binding.subtextView.text = almostSoldOutBucket.bucket.subtext

            // An enabled bucket animates the bar from 50 to 100, and any other from 50 to 85. The
            // run starts after 300 ms and lasts 800 ms, and each frame writes the current value to
            // the bar.
            ValueAnimator.ofInt(
                startProgress,
                if (almostSoldOut) fullProgress else warningProgress
            ).apply {
                addUpdateListener { animator -> binding.progressBar.progress = animator.animatedValue as Int }
                startDelay = 300
                duration = 800
            }.start()
        }
    }

    companion object {
        const val NO_PROGRESS = 0
    }
}
