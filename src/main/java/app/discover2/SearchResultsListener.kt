/*
 * Handles one page of search results for SearchFragment. When the shared flag is true, an empty
 * state is chosen from the filter state and the view model moves to state 4. Otherwise the first
 * page replaces the adapter contents and later pages are appended. After that the list and header
 * are shown, the footer adapter is cleared and the empty state is hidden.
 */
package app.discover2

import com.mikepenz.fastadapter.IItem as AdapterItem
import android.view.View
import com.app.tgtg.R
import app.api.ApiError
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.discover.browsebuckets.NoStoresListItem
import app.discover.browsebuckets.SearchExtrasListItem

class SearchResultsListener(private val flag: Ref.BooleanRef,
                            private val searchFragment: SearchFragment) : Lambda<Unit>(1), Function1<ArrayList<AdapterItem<*, *>>, Unit> {
    override fun invoke(p1: ArrayList<AdapterItem<*, *>>) {
        if (flag.element) {
            with(searchFragment) {
                val filterState = filtersViewModel.filtersRepository.filters
                // Active filters take precedence over search text. The filters state gets a
                // callback that opens the bottom sheet, the search state gets one that resets
                // search, and with neither the no-location state is shown.
                if (filterState.hasActiveFilters()) {
                    showEmptyState(ApiError.FiltersApplied(DiscoverRefreshAction(this)))
                } else if (filterState.hasSearchText()) {
                    showEmptyState(ApiError.SearchApplied(DiscoverCloseAction(this)))
                } else {
                    showEmptyState(ApiError.NoLocationResultsState)
                }
                searchViewModel.updateState(4)
            }
        } else {
            if (searchFragment.pageNumber == 1) {
                searchFragment.searchAdapter.clear()
                // An empty first page shows a single no-stores header item instead of results.
                if (p1.isEmpty()) {
                    searchFragment.searchAdapter.headerAdapter.addItems(
                        listOf(
                            NoStoresListItem(
                                searchFragment.getString(R.string.discover_search_no_stores_title),
                                searchFragment.getString(R.string.discover_search_no_stores_description)
                            )
                        )
                    )
                } else {
                    searchFragment.searchAdapter.addItems(p1)
                    // With five or more results, the favourite tip goes in at index 4. For
                    // example, 7 results put it between the fourth and fifth result.
                    if (p1.size >= 5) {
                        searchFragment.searchAdapter.insertItem(
                            4.coerceAtMost(p1.size),
                            SearchExtrasListItem(
                                searchFragment.getString(R.string.item_list_favorite_quicktip),
                                R.drawable.gfx_heart_icon_small
                            )
                        )
                    }
                }
            } else {
                // Pages after the first are appended without clearing, so earlier pages stay in
                // the list.
                searchFragment.searchAdapter.addItems(p1)
            }
            searchFragment.binding!!.resultsList.setVisibility(View.VISIBLE)
            searchFragment.binding!!.resultsHeader.setVisibility(View.VISIBLE)
            searchFragment.footerAdapter.clear()
            searchFragment.binding!!.emptyStateView.setVisibility(View.GONE)
            // Five or fewer results set state 2 and more set state 1. For example, 5 results give
            // 2 and 6 give 1.
            searchFragment.getSearchViewModel().updateState(
                if (p1.size <= 5) 2 else 1
            )
        }
    }
}
