/*
 * Invoking this callable triggers the activity's back navigation through its back-press
 * dispatcher.
 */
package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail

class PaymentDetailBackPressCallback(private val activity: PaymentDetailActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
