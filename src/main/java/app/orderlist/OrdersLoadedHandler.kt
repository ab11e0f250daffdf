/*
 * Handles a loaded page of monthly order groups. The refresh indicator stops on every result. A
 * non-empty page is appended and shown.
 */
package app.orderlist

import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.MonthlyOrders
import app.recycler.ItemHolder
import android.view.View
import app.settings.AppSettings as AppSettings2
import app.events.Event
import app.api.ApiError

class OrdersLoadedHandler(private val activity: OrderListActivity) : (List<ItemHolder<MonthlyOrders>>) -> Unit {

    override fun invoke(list: List<ItemHolder<MonthlyOrders>>) {

        activity.stopRefreshing()

        // Non-empty pages are appended to items already in the adapter, then the list is shown and
        // the error view hidden.
        if (list.isNotEmpty()) {

            activity.adapter.addItems(list)
            activity.binding.rvOrders.visibility = View.VISIBLE
            activity.binding.errorView.visibility = View.GONE
            activity.binding.rvOrders.visibility = View.VISIBLE
            // The count label shows the bag count from the stored impact settings.
            activity.binding.bottomNav.totalNumber.text = AppSettings2.getImpact().magicBagCount.toString() + ""

        } else if (activity.adapter.itemCount == 0) {

            // Only an empty result with an empty adapter posts a Retry error with a do-nothing
            // action. An empty later page changes nothing.
            activity.viewModel.orderEventLiveData.value =
                    Event<ApiError>(
                            ApiError.Retry(NoOpAction)
                    )
        }
    }
}
