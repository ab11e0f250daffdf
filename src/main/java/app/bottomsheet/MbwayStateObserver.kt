/*
 * Mirrors the MB WAY component's state into the payment fragment. It enables the pay button only
 * for a valid state, sets the payment title with the formatted price, refreshes the fragment's
 * state and rebinds the button so that a tap submits the serialized payment method.
 */
package app.bottomsheet

import androidx.lifecycle.Observer
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.MBWayPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentType
import app.ui.util.PriceFormatter
import app.ui.extensions.setSafeClickListener

class MbwayStateObserver(fragment: PaymentFragment) : Observer<GenericComponentState<MBWayPaymentMethod>> {

    private val paymentFragment = fragment

    override fun onChanged(value: GenericComponentState<MBWayPaymentMethod>) {
        val state = value
        if (paymentFragment.view == null) return
        paymentFragment.binding.btnPay.isEnabled = state.isValid
        paymentFragment.setPaymentTitle(PaymentType.MBWAY.titleResId, PriceFormatter.format(paymentFragment.priceCalculation, 1))
        paymentFragment.refreshState()
        // Rebound on every update, so a tap always submits the most recent state's data.
        paymentFragment.binding.btnPay.setSafeClickListener { _ ->
            paymentFragment.showLoading()
            // Requires a non-null payment method and a selected payment option; if either is null,
            // the !! throws when the button is tapped.
            val pmJson = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString()
            paymentFragment.submitPayment(
                AuthorizationPayload(
                    paymentType = paymentFragment.embeddedViewModel.selectedPaymentOption?.paymentType!!.name,
                    type = "adyenAuthorizationPayload",
                    payload = pmJson
                )
            )
        }
    }
}
