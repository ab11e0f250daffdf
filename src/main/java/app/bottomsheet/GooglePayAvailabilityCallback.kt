/*
 * Receives the result of the Google Pay availability check. When Google Pay is available, the
 * given payment methods become the view model's selected method, and the result is always
 * forwarded to the MultiConsumer.
 */
package app.bottomsheet

import callbacks.ValueConsumer
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.model.remote.payment.PaymentMethods

class GooglePayAvailabilityCallback(
	private val fragment: EmbeddedCheckoutDialogFragment,
	private val paymentMethods: PaymentMethods?,
	googlePayConsumer: MultiConsumer,
) : ComponentAvailableCallback<GooglePayConfiguration> {

	private val googlePayConsumer: ValueConsumer = googlePayConsumer

	override fun onAvailabilityResult(
		isAvailable: Boolean,
		paymentMethod: PaymentMethod,
		configuration: GooglePayConfiguration?,
	) {
		if (isAvailable) {
			fragment.viewModel.selectedPaymentMethod = paymentMethods
		}
		// The result is forwarded even when it is false, so the consumer's type 0 branch can fall
		// back to a preferred or default payment.
		googlePayConsumer.accept(isAvailable)
	}
}
