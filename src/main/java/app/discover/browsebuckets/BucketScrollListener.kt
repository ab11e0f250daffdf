/*
 * Calls the activity's impression tracking only when a scroll moves more than 10 pixels
 * vertically, so a dy of 5 or a horizontal-only scroll does nothing.
 */
package app.discover.browsebuckets

import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity

class BucketScrollListener(
    private val activity: BrowseBucketActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy < -10 || dy > 10) {
            activity.trackImpressions()
        }
    }
}
