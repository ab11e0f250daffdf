/*
 * Shows a donation bucket as a row in a RecyclerView list. The layout is inflated into the view
 * itself, and setDiscoverRow fills the title and button text from the row's bucket. The card keeps
 * 8dp side margins unless the row has a title, and a click anywhere on the row runs a
 * DonationClickHandler built around this view.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DonationBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.databinding.DonationBinding
import app.ui.util.dpToPx
import viewext.setClickAction

class DonationCardView(context: Context) : DiscoverRowView(context) {

    lateinit var bucket: DiscoverBucket
    var binding: DonationBinding
    private var isFullWidth = false

    // Views already looked up, by id
    private val viewCache = mutableMapOf<Int, View>()

    init {
        val inflater = LayoutInflater.from(context)
        binding = DonationBinding.inflate(inflater, this, true)

        // RecyclerView.LayoutParams let the row span the list's width while its height wraps the
        // inflated content.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * Lookups that find a view are stored by id, so later calls skip findViewById. A miss returns
     * null and stores nothing, so the next call searches again.
     */
    private fun findCachedView(id: Int): View? {
        if (viewCache[id] == null) {
            viewCache[id] = findViewById(id) ?: return null
        }
        return viewCache[id]
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Rows of any other type leave the view untouched, and the lateinit bucket stays unset if
        // no DonationBucket was ever bound.
        if (discoverRow !is DonationBucket) return
        bucket = discoverRow.bucket
        isFullWidth = discoverRow.hasTitle

        binding.titleText.text = bucket.title
        binding.donationButton.text = bucket.button

        val params = (findCachedView(R.id.donationCardView) as ConstraintLayout).layoutParams as ViewGroup.MarginLayoutParams
        // When the row is full width, the margins already on the card are left as they are.
        if (!isFullWidth) {
            params.setMargins(8.dpToPx(), 0, 8.dpToPx(), 0
            )
        }
        (findCachedView(R.id.donationCardView) as ConstraintLayout).layoutParams = params
        setClickAction { DonationClickHandler(this).invoke(this) }

    }
}
