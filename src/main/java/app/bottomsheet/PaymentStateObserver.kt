/*
 * On each BLIK component state change, the pay button is enabled only for a valid state. A new
 * BlikPaymentAuthorizer holding that state is bound to the button, so a tap always authorizes the
 * latest input.
 */
package app.bottomsheet

import androidx.lifecycle.Observer
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.BlikPaymentMethod
import app.ui.extensions.setOnClick

class PaymentStateObserver(
    private val fragment: BlikPaymentFragment,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        val state = value as GenericComponentState<*>
        // States that arrive while the fragment has no view are ignored.
        if (fragment.view == null) return

        fragment.binding!!.btnPay.isEnabled = state.isValid
        fragment.binding!!.btnPay.setOnClick(
            BlikPaymentAuthorizer(fragment,
                state as GenericComponentState<BlikPaymentMethod>)
        )
    }
}
