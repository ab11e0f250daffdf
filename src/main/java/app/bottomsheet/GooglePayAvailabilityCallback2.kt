/*
 * Reacts to Adyen's Google Pay availability check for the payment fragment. When Google Pay is
 * available it builds a GooglePayComponent, stores it on the fragment and opens the Google Pay
 * screen. Otherwise it dismisses the loading popup and shows an ErrorViewFragment with the
 * card-not-supported texts.
 */
package app.bottomsheet

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import app.sheet.ErrorViewFragment
import app.ui.util.ViewUtils
import com.adyen.checkout.components.ComponentAvailableCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R

class GooglePayAvailabilityCallback2(private val fragment: PaymentFragment) :
    ComponentAvailableCallback<GooglePayConfiguration> {
    override fun onAvailabilityResult(isAvailable: Boolean, method: PaymentMethod, config: GooglePayConfiguration?) {
        // A null config counts as unavailable, even when isAvailable is true.
        if (isAvailable && config != null) {
            // An exception from building the component or starting the screen is reported and
            // shown as a short toast, and the loading popup is left as it is.
            try {
                fragment.googlePayComponent = GooglePayComponent.PROVIDER.get(
                    fragment.requireActivity(),
                    method,
                    config
                )
                fragment.googlePayComponent!!.startGooglePayScreen(fragment.requireActivity(), 1245)
            } catch (e: Exception) {
                ViewUtils.report(null, e)
                // The toast needs a context, so it is skipped once the fragment is detached.
                if (fragment.context != null) {
                    Toast.makeText(
                        fragment.requireContext(),
                        R.string.generic_err_undefined_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            val args = Bundle()
            args.putInt("title", R.string.payment_error_title_card_not_supported)
            args.putInt("message", R.string.payment_error_description_card_not_supported)
            fragment.loadingPopup?.dismissPopup()
            ErrorViewFragment().apply {
                arguments = args
                show(fragment.childFragmentManager, "error_view")
            }
        }
    }
}
