/*
 * Handles a click on the order alert banner. It hides the banner, logs a see-order event with the
 * banner as its source, and opens details for the order given at construction.
 */
package app.main.jobs

import app.analytics.AnalyticsEvent
import android.view.View
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order

class OrderBannerClickHandler(private val activity: MainActivity, private val order: Order) : (View) -> Unit {

    override fun invoke(it: View) {
        activity.apply {
            hideAlertBanner()
            // on Banner clicked.
            viewModel.logEvent(
                AnalyticsEvent.ACTION_SEE_ORDER,
                mapOf(
                    "Source" to "Order_Banner",
                    "Item_Type" to order.orderTypeMappedToItemTypeForTracking()
                )
            )
            navigator.openOrderDetails(order)
        }
    }
}
