/*
 * Acts on a Venmo result for the payment fragment. Success tokenizes the account and dismisses the
 * loading popup, while failure shows the payment failure 100 ms later on the main looper.
 */
package app.bottomsheet

import android.os.Handler
import android.os.Looper
import app.ui.util.ViewUtils
import com.braintreepayments.api.VenmoRequest

class VenmoLaunchHelper(
    private val fragment: PaymentFragment,
    private val request: VenmoRequest
) {
    fun handleVenmoResult(success: Boolean, exception: Exception?) {
        if (success) {
            val venmoClient = fragment.venmoClient
            venmoClient?.tokenizeVenmoAccount(fragment.requireActivity(), request)
            fragment.loadingPopup?.dismissPopup()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                fragment.showPaymentFailed()
                fragment.loadingPopup?.dismissPopup()
            }, 100)
        }
        // This check does not depend on success, so any exception is reported and ends the
        // fragment with an error.
        exception?.let {
            ViewUtils.report(null, it)
            fragment.finishWithError()
        }
    }
}
