/*
 * Starts loading the next page of orders when the list is scrolled close to its end.
 */
package app.orderlist

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity

class InfiniteScrollListener(private val activity: OrderListActivity) : RecyclerView.OnScrollListener() {

    public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = activity.layoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // Example: with 5 visible children, last visible position 15 and 20 items, 5+15=20 ≥ 20,
        // so loading starts. When no row is laid out, the last position is -1, so nothing loads.
        if (
                !activity.viewModel.loadStarted &&
                activity.viewModel.canLoadMore &&
                visibleItemCount + lastVisibleItem >= totalItemCount &&
                lastVisibleItem >= 0 &&
                !activity.viewModel.loadStarted
        ) {
            // The flag is set before posting, so later scroll callbacks cannot queue more loads
            // while it stays set.
            activity.viewModel.loadStarted = true
            // loadData runs in a later main-thread message, not inside the scroll callback.
            Handler(Looper.getMainLooper()).post({ activity.loadData() })
        }
    }
}
