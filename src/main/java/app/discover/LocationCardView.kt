/*
 * Shows a fixed location card as a RecyclerView row. Its layout is inflated once, and no row data
 * ever changes what it shows.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import app.databinding.DiscoverLocationBinding

class LocationCardView(context: Context) : DiscoverRowView(context) {

    init {
        val inflater = LayoutInflater.from(context)
        DiscoverLocationBinding.inflate(inflater, this, true)
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * Binding is a no-op, so rows of any type can be passed in and the inflated layout stays as it
     * was.
     */
    override fun setDiscoverRow(discoverRow: DiscoverRow) {

    }
}
