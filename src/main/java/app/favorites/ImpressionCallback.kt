/*
 * Passes the paging listener's refresh callback on to the favorites fragment's impression
 * tracking.
 */
package app.favorites

import app.ui.adapter.RefreshListener

class ImpressionCallback(private val f: FragmentFavorites) : RefreshListener {

    override fun onRefresh() {
        f.trackImpressions()
    }
}
