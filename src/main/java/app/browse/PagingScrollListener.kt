/*
 * Drives paging for BrowseListFragment: for each page the endless-scroll base class asks for, it
 * records the page on the fragment, queues the footer progress row and requests 20 items at the
 * saved distance. Larger scrolls also report impressions.
 */
package app.browse

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppSettings
import com.mikepenz.fastadapter.adapters.ItemAdapter as FooterAdapterList
import com.mikepenz.fastadapter.IItem as AdapterItem
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener as EndlessScrollListener

class PagingScrollListener(private val fragment: BrowseListFragment, footerAdapterList: FooterAdapterList<AdapterItem<*, *>>) : EndlessScrollListener(footerAdapterList) {
  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)
    // Small vertical movements do not count for impressions
    if (dy >= -10 && dy <= 10) {
      return
    }
    fragment.trackImpressions()
  }

  override fun onLoadMore(page: Int) {
    val fragment = fragment
    fragment.pageNumber = page
    // Posting defers the footer change past this callback, since RecyclerView rejects adapter
    // changes during a scroll callback.
    Handler().post(DelayedRunnable(page, 0, fragment))
    val searchViewModel = fragment.searchViewModel
    val currentRadius = AppSettings.getDistance()
    val page1 = fragment.pageNumber
    val numEntries = 20
    searchViewModel.fetchListItems(currentRadius, page1, numEntries)
  }
}
