/*
 * Handles the result of a BiometricPrompt for one payment method. A successful check starts
 * payment processing through the fragment's view models. The negative button hands the same
 * methods back to onPaymentMethodChosen, and any other error only clears the loading state.
 */
package app.bottomsheet

import androidx.biometric.BiometricPrompt
import com.app.tgtg.model.remote.payment.PaymentMethods

class BiometricAuthCallback(
    private val fragment: PaymentFragment,
    private val paymentMethods: PaymentMethods
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        if (BiometricPrompt.ERROR_NEGATIVE_BUTTON == errorCode) {
            fragment.paymentViewModel.onPaymentMethodChosen(paymentMethods)
        } else {
            fragment.setLoading(false)
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        fragment.showProgress()

        val orderId = fragment.checkoutViewModel.orderId
        // Without an order id no payment is sent, and the fragment ends with an error.
        if (orderId != null) {
            fragment.paymentViewModel.processPayment(
                orderId,
                fragment.startTime,
                fragment.checkoutViewModel.item?.itemTypeForTrackingValue(),
                paymentMethods
            )
        } else {
            fragment.finishWithError()
        }
    }
}
