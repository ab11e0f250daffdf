/*
 * Ends a wait for a third-party payment by passing the order id to onProviderChosen, logging the
 * cancellation and then closing the dialog.
 */
package app.sheet

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity

internal class CancelPaymentAction(private val fragment: WaitForThirdPartyDialog, private val orderId: String?) : Function0<Unit> {
    override fun invoke() {
        val dialog = fragment.dialog
        // With no dialog showing, nothing is reported, logged or dismissed.
        if (dialog != null) {
            // An explicit listener takes precedence. Only without one is the hosting activity
            // tried, and an activity of any other type gets no callback.
            if (fragment.listener != null) fragment.listener!!.onProviderChosen(orderId) else {
                val activity = fragment.activity
                if (activity is ItemViewActivity) {
                    activity.onProviderChosen(orderId)
                } else if (activity is DonationActivity) {
                    activity.onProviderChosen(orderId)
                }
            }
            EventTrackingManager.instance.logEventWithValue(AnalyticsEvent.ACTION_CANCEL_THIRDPARTY_PAYMENT, "Order_Id", orderId ?: "")
            dialog.dismiss()
        }
    }
}
