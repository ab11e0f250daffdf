/*
 * Discover row view that inflates the search bar layout into itself and shows the same content
 * whatever row it is given.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchBarBindingBase
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

/**
 * Discover card view for displaying the search UI.
 */
class SearchAndFilterCard(
    context: Context
) : DiscoverRowView(context) {
    init {
        SearchBarBindingBase.inflate(
            LayoutInflater.from(context), this, true
        )
        // Width -1 matches the parent and height -2 wraps the content.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
    }

    /**
     * The row data is not read here.
     */
    override fun setDiscoverRow(discoverRow: DiscoverRow) {
    }
}
