/*
 * Sends each API error to the order list screen. A retry error is replaced by a new retry that
 * carries SaveBagAction.
 */
package app.orderlist

import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListViewModelNew
import app.api.ApiError

class ErrorHandler(
        private val activity: OrderListActivity,
        private val viewModel: OrderListViewModelNew) : (ApiError) -> Unit {

    override fun invoke(error: ApiError) {
        // A Retry's own action is dropped, so retrying always runs the save-bag flow. Every other
        // error is passed to showOrders unchanged.
        when (error) {
            is ApiError.Retry ->
                    activity.showOrders(
                            ApiError.Retry(SaveBagAction(activity, viewModel))
                    )
            else ->
                    activity.showOrders(error)
        }
    }
}
