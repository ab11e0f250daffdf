package com.app.tgtg.activities.main.fragments.favorites

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FragmentFavorites

class FragmentFavoritesSetupPagingAdapterClosure(
    val favoritesState: FragmentFavorites,
) : LinearLayoutManager() {
    /**
     * Tracks impressions once, after the first layout that shows items.
     */
    override fun h0(state: RecyclerView.State) {
        super.h0(state)
        if (!favoritesState.firstPage) return
        // Wait until at least one item is laid out.
        if (T0() < 0 || T0() - R0() + 1 <= 0) return
        // Cleared first so that later layout passes skip tracking.
        favoritesState.firstPage = false
        favoritesState.trackImpressions()
    }

    // Full width, height wraps the content.
    override fun t(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            -1,
            -2,
        )
}
