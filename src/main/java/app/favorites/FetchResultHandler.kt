package app.favorites

import android.view.View
import app.recycler.ItemHolder
import com.app.tgtg.model.remote.item.response.Item

/**
 * Handles the result state updates for the favorites list, updating the adapter and the UI accordingly.
 */
class FetchResultHandler(private val fragment: FragmentFavorites) : (List<*>) -> Unit {
    /**
     * Stops the refresh spinner first so it clears even when the list comes back empty.
     */
    override fun invoke(items: List<*>) {
        fragment.binding!!.swipeRefreshLayout.isRefreshing = false
        if (items.isNotEmpty()) {
            val adapter = fragment.adapter
            // Clears before adding, so each result replaces the list rather than appending to it.
            adapter.clearItems()
            adapter.addItems(items as List<ItemHolder<Item>>)
            fragment.binding!!.favoritesRecyclerView.visibility = View.VISIBLE

            // A short page or reaching the threshold marks the end of paging
            if (items.size < fragment.viewModel.pageSize || fragment.viewModel.currentPage >= fragment.viewModel.loadMoreThreshold) {
                fragment.viewModel.lastPageReached = true
            }

            // Hides any earlier empty state once items arrive.
            fragment.binding!!.emptyStateContainer.visibility = View.GONE
            fragment.binding!!.favoritesRecyclerView.visibility = View.VISIBLE
            fragment.binding!!.titleText.visibility = View.VISIBLE
            fragment.trackEmptyState(false)
        } else {
            // Empty list
            if (fragment.viewModel.currentPage == 1) {
                // Show empty state if this is the first page and it's empty
                fragment.showEmptyState()
            }
        }
    }
}
