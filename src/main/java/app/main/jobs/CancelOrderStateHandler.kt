/*
 * Maps each cancel-order state to a reaction on the main activity: it logs analytics and opens
 * order details on success, and shows an error for unhandled states.
 */
package app.main.jobs

import app.analytics.AnalyticsEvent
import app.ui.util.ViewUtils
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.order.CancelOrderState

class CancelOrderStateHandler(private val activity: MainActivity): (CancelOrderState?) -> Unit {

    override fun invoke(it: CancelOrderState?) {
        activity.apply {
            when (it) {
                CancelOrderState.LOADING,
                CancelOrderState.ORDER_TIMED_OUT_OR_USER_TOKEN_NEEDS_TO_BE_REFRESHED -> {
                    // Do nothing
                }

                CancelOrderState.SUCCESS -> {
                    // The order is read from the view model, not from the state, so a success
                    // while viewModel.order is null logs nothing and opens nothing.
                    viewModel.order?.let { order ->
                        viewModel.logEvent(AnalyticsEvent.OTHER_PURCHASE_CANCELLED, mapOf("Item_Type" to order.orderTypeMappedToItemTypeForTracking()))

                        // The source value names the collection-time-changed popup as where this
                        // order view came from.
                        viewModel.logEvent(
                            AnalyticsEvent.ACTION_SEE_ORDER, mapOf(
                                "Source" to "Collection_Time_Changed_Popup",
                                "Item_Type" to order.orderTypeMappedToItemTypeForTracking()
                            )
                        )
                        viewModel.logEvent(
                            AnalyticsEvent.BRAZE_CORE_PURCHASE_CANCELLED,
                            mapOf("Store_Name" to order.storeNameAndBranch)
                        )

                        navigator.openOrderDetails(order)
                    }
                }

                else -> {
                    // This branch runs for null and for any state not listed above, and passes a
                    // Throwable that has no message.
                    ViewUtils.showError(activity, Throwable())
                }
            }
        }
    }
}
