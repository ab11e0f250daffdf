package app.browse

import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity

/**
 * The order history's pull to refresh, under the names the shared refresh listener calls: the
 * list goes back to its start, then the orders load again.
 */
fun OrderListActivity.resetOrders() = resetList()

fun OrderListActivity.loadOrders() = loadData()
