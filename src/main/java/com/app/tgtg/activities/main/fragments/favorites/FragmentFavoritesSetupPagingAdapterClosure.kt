/*
 * Lays out the favourites list vertically and, once a layout pass shows at least one item, has the
 * favourites fragment track impressions a single time for that page.
 */
package com.app.tgtg.activities.main.fragments.favorites

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favorites.FragmentFavorites

class FragmentFavoritesSetupPagingAdapterClosure(
    val favoritesState: FragmentFavorites,
) : LinearLayoutManager(favoritesState.requireContext()) {
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        // onLayoutCompleted runs after every layout pass, so this flag keeps tracking to the first
        // pass that shows items.
        if (!favoritesState.firstPage) return
        // Wait until at least one item is laid out.
        if (findLastVisibleItemPosition() < 0 || findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1 <= 0) return
        // Cleared before tracking so that a relayout triggered later cannot report the same
        // impressions twice.
        favoritesState.firstPage = false
        favoritesState.trackImpressions()
    }

    // Full width, height wraps the content.
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            -1,
            -2,
        )
}
