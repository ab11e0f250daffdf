/*
 * Keeps the payment fragment's pay button in sync with the iDEAL component's state: it is enabled
 * only while the state is valid, and a tap submits the serialized payment method.
 */
package app.bottomsheet

import androidx.lifecycle.Observer
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.IdealPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload
import app.ui.extensions.setSafeClickListener

class IdealStateObserver(fragment: PaymentFragment) : Observer<GenericComponentState<IdealPaymentMethod>> {

    private val paymentFragment = fragment

    override fun onChanged(value: GenericComponentState<IdealPaymentMethod>) {
        val state = value
        // Returns early when the fragment has no view, before the binding is touched.
        if (paymentFragment.view == null) return
        paymentFragment.binding.btnPay.isEnabled = state.isValid
        // The listener is replaced on every state change, so a tap submits the data captured by
        // the latest update.
        paymentFragment.binding.btnPay.setSafeClickListener { _ ->
            paymentFragment.showLoading()
            // The payment method and the selected payment option must both be non-null by now, or
            // the !! throws inside the click handler.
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
