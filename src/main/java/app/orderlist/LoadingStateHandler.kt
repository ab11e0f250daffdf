/*
 * Turns a nullable loading flag into showing or hiding the loading popup.
 */
package app.orderlist

import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity

class LoadingStateHandler(private val activity: OrderListActivity) :
        (Boolean?) -> Unit {

    override fun invoke(loading: Boolean?) {
        // A null value leaves the popup as it is.
        if (loading != null) {
            if (loading) {
                // The popup covers the screen only while no orders have loaded yet. Once orders
                // exist it stays dismissed, so the list stays visible during later loads.
                if (activity.viewModel.ordersLiveData.value == null) {
                    activity.loadingPopup.showAtView(activity.binding.root)
                } else {
                    activity.loadingPopup.dismissPopup()
                }
            } else {
                activity.loadingPopup.dismissPopup()
            }
        }
    }
}
