/*
 * Observes card component state. It enables the pay button only while the state is valid and binds
 * a click handler that serializes the card data into an AuthorizationPayload and submits it
 * through the fragment.
 */
package app.bottomsheet

import androidx.lifecycle.Observer
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload
import app.ui.extensions.setOnSafeClickListener

class PaymentStateObserver2(
    val fragment: PaymentFragment
) : Observer<GenericComponentState<CardPaymentMethod>> {

    override  fun onChanged(state: GenericComponentState<CardPaymentMethod>) {
        // While the fragment has no view, updates are ignored, so the button is only touched when
        // a view exists.
        if (fragment.view != null) {
            fragment.binding.btnPay.isEnabled = state.isValid
            // Each emission replaces the click listener, so a click always submits the most
            // recently observed state.
            fragment.binding.btnPay.setOnSafeClickListener {
                fragment.prepareSubmit()
                val paymentMethod =
                    PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString()
                val paymentMethodName = fragment.viewModel.selectedPaymentOption?.paymentType?.name
                val authorizationPayload = AuthorizationPayload(
                    storePaymentCard = fragment.binding.storeCardCheckBox.isChecked,
                    paymentType = paymentMethodName,
                    type = "adyenAuthorizationPayload",
                    payload = paymentMethod
                )
                fragment.submitPayment(authorizationPayload)
            }
        }
    }
}
