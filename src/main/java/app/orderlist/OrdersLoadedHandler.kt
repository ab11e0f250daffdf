package app.orderlist

import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.Order
import android.view.View
import app.settings.AppSettings as AppSettings2
import app.events.Event
import app.api.ApiError

class OrdersLoadedHandler(private val activity: OrderListActivity) : (List<Order>) -> Unit {

    override fun invoke(list: List<Order>) {

        activity.stopRefreshing()

        // An empty page leaves the shown list and header unchanged.
        if (list.isNotEmpty()) {

            activity.adapter.updateItems(list)
            activity.binding.recyclerView.visibility = View.VISIBLE
            activity.binding.progressBar.visibility = View.GONE
            activity.binding.recyclerView.visibility = View.VISIBLE
            // The header count comes from settings, not from the size of this list.
            activity.binding.header.bagCount.text = AppSettings2.getImpact().magicBagCount.toString() + ""

        } else if (activity.viewModel.orders == null) {

            // Only when no orders were ever loaded does an empty result raise a retry event; an
            // empty later page does nothing.
            activity.viewModel.orderEventLiveData.value =
                    Event<ApiError>(
                            ApiError.Retry(NoOpAction)
                    )
        }
    }
}
