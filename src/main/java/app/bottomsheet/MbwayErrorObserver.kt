/*
 * Reacts to an error from the MB WAY payment component by cancelling the pending order, resetting
 * the payment fragment's state, showing the error and logging a purchase-error event tagged MBWAY
 * with the component's message.
 */
package app.bottomsheet

import androidx.lifecycle.Observer
import app.analytics.AnalyticsEvent
import app.ui.util.ViewUtils
import com.adyen.checkout.components.ComponentError

class MbwayErrorObserver(fragment: PaymentFragment) : Observer<ComponentError> {

    private val paymentFragment = fragment

    override fun onChanged(value: ComponentError) {
        val error = value
        paymentFragment.embeddedViewModel.cancelOrder()
        paymentFragment.resetState(null)
        ViewUtils.showError(null, error.exception)
        paymentFragment.embeddedViewModel.trackEvent(AnalyticsEvent.CORE_PURCHASE_ERROR, mapOf("Type" to "MBWAY", "Message" to error.errorMessage))
    }
}
