/*
 * Callable that passes a back press to the activity's dispatcher, as though the user pressed back.
 */
package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail

class PaymentDetailBackPressAction(private val activity: PaymentDetailActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
