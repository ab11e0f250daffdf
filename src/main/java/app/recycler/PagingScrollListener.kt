/*
 * Scroll listener that drives paging and refresh from a LinearLayoutManager. On each scroll it
 * fires the refresh callback when the vertical movement is large enough. It asks the subclass to
 * load more once the last row is on screen and the subclass reports that it is neither loading nor
 * on the last page.
 */
package app.recycler

import androidx.annotation.NonNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.RefreshListener

abstract class PagingScrollListener(private val threshold : Int, private val layoutManager: LinearLayoutManager, private val listener : RefreshListener?) : RecyclerView.OnScrollListener() {

    final override fun onScrolled(@NonNull recyclerView: RecyclerView, dx: Int, dy: Int) {
        with(layoutManager){
            val visibleItemCount = childCount
            val totalItemCount = itemCount
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            // Only vertical moves of more than 10 pixels in either direction trigger onRefresh, so
            // small jitters are ignored.
            if (dy < -10 || dy > 10)
                listener?.onRefresh()

            // Example: 5 visible rows starting at position 15 with 20 total gives 20 >= 20, so
            // loadMore runs if threshold ≤ 20; this repeats on every scroll until isLoading
            // returns true.
            if (!isLastPage() && !isLoading() && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= threshold) {
                loadMore()
            }
        }
    }
    abstract fun isLoading(): Boolean
    abstract fun isLastPage(): Boolean
    abstract fun loadMore()
}
