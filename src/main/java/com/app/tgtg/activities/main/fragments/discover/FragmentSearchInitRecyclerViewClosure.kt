/*
 * Lays out search results vertically and, after the first layout pass that shows at least one
 * item, asks the search fragment to record impressions once.
 */
package com.app.tgtg.activities.main.fragments.discover

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover2.SearchFragment

class FragmentSearchInitRecyclerViewClosure(
    val searchState: SearchFragment,
) : LinearLayoutManager(searchState.context) {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (!searchState.isFirstLoad) return
        // Wait until at least one item is laid out.
        if (findLastVisibleItemPosition() < 0 || findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 <= 0) return
        // Cleared before tracking, so later layout passes return early until the fragment sets
        // isFirstLoad again.
        searchState.isFirstLoad = false
        searchState.updateImpressions()
    }

    // Full width, height wraps the content.
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            -1,
            -2,
        )
}
