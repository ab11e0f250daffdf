/*
 * Base for every Discover row view, which binds itself to one DiscoverRow through setDiscoverRow.
 */
package app.discover

import android.content.Context
import android.widget.LinearLayout
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow

abstract class DiscoverRowView(context: Context) : LinearLayout(context) {
    abstract fun setDiscoverRow(discoverRow: DiscoverRow)
}
