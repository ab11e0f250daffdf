/*
 * Row view for a careers bucket that inflates a header layout into itself and fills its title and
 * subtitle from the bucket's job fields. Binding a row wires a click handler on the whole view and
 * a dismiss handler on the close button, and each handler is given this view. Rows that are not
 * careers buckets are ignored.
 */
package app.discover

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleHeaderBindingBase
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.CareersBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.ui.extensions.onClick

/**
 * Discover row for careers, showing the bucket's job context and headline.
 */
@SuppressLint("ViewConstructor")
class ItemCarouselView(context: Context, listener: (DiscoverRow) -> Unit) : DiscoverRowView(context) {
    val listener: (DiscoverRow) -> Unit = listener
    @set:JvmName("setDiscoverRowValue")
    var discoverRow: DiscoverRow? = null
    private lateinit var bucket: DiscoverBucket
    /**
     * Caches child views by id, so findViewById runs once per id for the life of this view.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    var binding: SimpleHeaderBindingBase

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = SimpleHeaderBindingBase.inflate(layoutInflater, this, true)
        // Full width, with height fitting the content, as a RecyclerView child.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Any other row type leaves the previous content and handlers in place.
        if (discoverRow !is CareersBucket) return
        this.discoverRow = discoverRow
        bucket = discoverRow.bucket
        binding.titleText.text = bucket.jobContext
        binding.subtitleText.text = bucket.jobHeadline
        onClick(CareersClickHandler(this))
        var closeBtn: View? = viewCache[R.id.closeBtn]
        if (closeBtn == null) {
            closeBtn = findViewById<View>(R.id.closeBtn)
            if (closeBtn != null) {
                viewCache[R.id.closeBtn] = closeBtn
            }
        }
        (closeBtn as ImageView).onClick(CareersDismissHandler(this))
    }
}
