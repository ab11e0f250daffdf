/*
 * Handles an error from the checkout component. It cancels the order, resets the payment fragment,
 * shows the exception, and logs a purchase-error event tagged "Await".
 */
package app.bottomsheet

import androidx.lifecycle.Observer
import app.analytics.AnalyticsEvent
import app.ui.util.ViewUtils
import com.adyen.checkout.components.ComponentError

class AwaitErrorObserver(val fragment: PaymentFragment) : Observer<ComponentError> {
    override fun onChanged(bcmcError: ComponentError) {
        // The order is cancelled before the UI reset, so the cancel request has already gone out
        // if a later step throws.
        fragment.viewModel.cancelOrder()
        fragment.resetState(null)
        ViewUtils.showError(null, bcmcError.exception)
        // The tracked Message is the component's own error text.
        fragment.viewModel.trackEvent(
            AnalyticsEvent.CORE_PURCHASE_ERROR,
            mapOf(
                "Type" to "Await",
                "Message" to bcmcError.errorMessage
            )
        )
    }
}
