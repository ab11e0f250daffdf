/*
 * Endless-scroll listener for the search list. It refreshes impressions on vertical moves of more
 * than 10 pixels and records whichever page the base class asks for.
 */
package app.discover2

import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ViewUtils
import app.settings.AppSettings
import com.mikepenz.fastadapter.adapters.ItemAdapter as FooterAdapterList
import com.mikepenz.fastadapter.IItem as BaseItem
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener as EndlessScrollListener

class SearchScrollListener(
    private val searchFragment: SearchFragment,
    footerAdapter: FooterAdapterList<BaseItem<*, *>>
) : EndlessScrollListener(footerAdapter) {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The super call keeps the base class's endless-scroll counting, which is what calls
        // onLoadMore.
        super.onScrolled(recyclerView, dx, dy)
        if (dy < -10 || dy > 10) {
            searchFragment.updateImpressions()
        }
    }

    override fun onLoadMore(currentPage: Int) {
        searchFragment.pageNumber = currentPage
        // Only page 1 calls fetchListItems, using the saved distance; later pages just update
        // pageNumber.
        if (currentPage == 1) {
            searchFragment.searchViewModel
                .fetchListItems(AppSettings.getDistance(), currentPage, 400)
        }
    }
}
