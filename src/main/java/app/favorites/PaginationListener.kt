/*
 * Pages the favorites list as the user scrolls, using the fragment's view-model flags to decide
 * when to load. The base class asks isLastPage and isLoading, and calls loadMore.
 */
package app.favorites

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.PagingScrollListener

/**
 * The layout manager must be a LinearLayoutManager, or construction throws.
 */
class PaginationListener(
    private val fragment: FragmentFavorites,
    pageSize: Int,
    layoutManager: RecyclerView.LayoutManager,
    callback: ImpressionCallback
) : PagingScrollListener(pageSize, layoutManager as LinearLayoutManager, callback) {

    /**
     * The base class reads this as its end-of-list check, so the value of lastPageReached is what it
     * receives.
     */
    override fun isLastPage(): Boolean {
        return fragment.viewModel.lastPageReached
    }

    override fun isLoading(): Boolean {
        return fragment.viewModel.isFetching
    }

    override fun loadMore() {
        // The check runs now, but isFetching is set only when the posted block calls loadPage on a
        // later main-thread turn.
        if (!fragment.viewModel.isFetching) {
            Handler(Looper.getMainLooper()).post {
                fragment.loadPage(fragment.viewModel.incrementPage())
            }
        }
    }
}
