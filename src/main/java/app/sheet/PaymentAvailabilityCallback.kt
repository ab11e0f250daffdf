/*
 * Receives the Google Pay availability result from the Adyen checkout components. When Google Pay
 * is available, the payment methods this callback was built with are stored on the fragment's view
 * model before the consumer is told. The consumer gets the flag either way; when Google Pay is
 * unavailable, the view model is left untouched.
 */
package app.sheet

import androidx.core.util.Consumer as ActionConsumer
import db.ManufactureOverviewFragment
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.model.remote.payment.PaymentMethods

class PaymentAvailabilityCallback(private val owner: ManufactureOverviewFragment, private val paymentMethods: PaymentMethods, private val googlePayConsumer: ActionConsumer<Boolean>): ComponentAvailableCallback<GooglePayConfiguration> {
    override fun onAvailabilityResult(
        available: Boolean,
        paymentMethod: PaymentMethod,
        configuration: GooglePayConfiguration?
    ) {
        if (available) {
            owner.viewModel.googlePayPaymentMethods = paymentMethods
        }
        googlePayConsumer.accept(available)
    }

}
