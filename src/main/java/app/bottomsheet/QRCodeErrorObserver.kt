/*
 * On a component error, it cancels the order, resets the payment fragment, shows the exception,
 * and logs a purchase-error event whose Type is "QRCode".
 */
package app.bottomsheet

import androidx.lifecycle.Observer
import app.analytics.AnalyticsEvent
import app.ui.util.ViewUtils
import com.adyen.checkout.components.ComponentError

class QRCodeErrorObserver(val fragment: PaymentFragment) : Observer<ComponentError> {
    override fun onChanged(bcmcError: ComponentError) {
        // The order is cancelled before the UI reset, so the cancel request has already gone out
        // if a later step throws.
        fragment.viewModel.cancelOrder()
        fragment.resetState(null)
        ViewUtils.showError(null, bcmcError.exception)
        fragment.viewModel.trackEvent(
            AnalyticsEvent.CORE_PURCHASE_ERROR,
            mapOf(
                "Type" to "QRCode",
                "Message" to bcmcError.errorMessage
            )
        )
    }
}
