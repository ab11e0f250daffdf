package app.main.jobs

import app.analytics.AnalyticsEvent
import app.postpurchase.OrderItemHolder
import com.app.tgtg.activities.main.MainActivity

/**
 * Tracks the tap on the see order button, opens the order details
 * and passes the main binding to the popup queue.
 */
class TrackSeeOrderAction(
    private val activity : MainActivity,
    private val orderItem : OrderItemHolder
) : Function0<Unit> {

    override fun invoke() {
        // Tagged with a fixed source and the order's tracking item type before navigating.
        activity.viewModel.logEvent(
            AnalyticsEvent.ACTION_SEE_ORDER,
            mapOf(
                "Source" to "State_Changed_Popup",
                "Item_Type" to orderItem.order.orderTypeMappedToItemTypeForTracking(),
            )
        )
        // Opens the details before handing the binding to the popup queue.
        activity.navigator.openOrderDetails(orderItem.order)
        activity.popupQueue.dismissAll(activity.binding!!)
    }

}
