/*
 * Routes a swipe-to-refresh by kind: 0 goes to BrowseListFragment.handleListRefresh, while any
 * other kind makes OrderListActivity reset its orders if it has any and then load them.
 */
package app.browse

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity

class RefreshDispatcher(
  val kind: Int,
  val target: Any
) : SwipeRefreshLayout.OnRefreshListener {
  override fun onRefresh() {
    when (kind) {
      0 -> (target as BrowseListFragment).handleListRefresh()
      else -> {
        val activity = target as OrderListActivity
        if (activity.adapter.itemCount != 0) {
          activity.resetOrders()
        }
        activity.loadOrders()
      }
    }
  }
}
