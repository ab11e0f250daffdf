/*
 * Handles a card component error in four steps: it cancels the pending order through the checkout
 * view model, clears the fragment's card component, shows the component's exception, and logs a
 * purchase-error analytics event.
 */
package app.bottomsheet

import androidx.lifecycle.Observer
import app.analytics.AnalyticsEvent
import app.ui.util.ViewUtils
import com.adyen.checkout.components.ComponentError
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel

class ComponentErrorObserver(
    private val outerFragment: PaymentFragment
) : Observer<ComponentError> {
    override fun onChanged(e: ComponentError) {
        PaymentFragment.DEFAULT_VALUE

        outerFragment.checkoutViewModel.cancelOrder()
        PaymentFragment.setCardComponent(outerFragment, null)

        ViewUtils.showError(
            null,
            e.exception
        )
        val source: EmbeddedCheckoutViewModel = outerFragment.checkoutViewModel

        val event = AnalyticsEvent.CORE_PURCHASE_ERROR
        // Type is fixed to CREDITCARD, and Message carries the component's own error text.
        val params = mapOf(
            Pair("Type", "CREDITCARD"),
            Pair("Message", e.errorMessage)
        )
        source.trackEvent(event, params)
    }
}
