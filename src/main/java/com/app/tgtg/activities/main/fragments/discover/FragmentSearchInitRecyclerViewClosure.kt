package com.app.tgtg.activities.main.fragments.discover

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover2.SearchFragment

class FragmentSearchInitRecyclerViewClosure(
    val searchState: SearchFragment,
) : LinearLayoutManager() {
    /**
     * Reports impressions once, after the first layout that shows items.
     */
    override fun h0(state: RecyclerView.State) {
        super.h0(state)
        if (!searchState.isFirstLoad) return
        // Wait until at least one item is laid out.
        if (T0() < 0 || T0() - R0() + 1 <= 0) return
        // The flag is cleared before tracking so that later layouts do not report again.
        searchState.isFirstLoad = false
        searchState.updateImpressions()
    }

    // Full width, height wraps the content.
    override fun t(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            -1,
            -2,
        )
}
