package app.discover2

import android.view.View
import app.api.ApiError
import com.app.tgtg.R
import browse.BrowseListItem
import java.util.concurrent.atomic.AtomicReference

/**
 * The search results: page 1 replaces the list, later pages are appended. A search that found
 * nothing shows the no-results state: for a search text alone the no-search-results state, with
 * closing the search as its action; otherwise with clearing the filters as its action.
 */
class FilterChangeHandler(
    private val noResults: AtomicReference<Boolean?>,
    private val fragment: SearchFragment,
) : Function1<List<BrowseListItem>, Unit> {
    override fun invoke(items: List<BrowseListItem>) {
        val view = fragment.view ?: return
        if (fragment.pageNumber == 1) {
            fragment.searchAdapter.clear()
        }
        if (items.isEmpty() && fragment.searchAdapter.adapterItemCount == 0) {
            if (noResults.get() == true) {
                val filters = fragment.filtersViewModel.filtersRepository.selectedFilters
                // Clearing the filters sends their event, on which the discover fragment searches again.
                fragment.showEmptyState(if (!filters.hasActiveFilters() && filters.hasSearchText()) ApiError.SearchApplied { DiscoverCloseAction(fragment).invoke() } else ApiError.NoFilterResultsState {
                    fragment.filtersViewModel.clearFilters()
                })
            }
            return
        }
        fragment.searchAdapter.add(items)
        view.findViewById<View>(R.id.errorView).visibility = View.GONE
        view.findViewById<View>(R.id.rvListItems).visibility = View.VISIBLE
        view.findViewById<View>(R.id.topBar).visibility = View.VISIBLE
        fragment.isFirstLoad = false
    }
}
