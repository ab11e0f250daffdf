/*
 * Click action for the card pay button: it turns the card state captured at construction into an
 * AuthorizationPayload and passes it to the fragment's submitPayment, so each action submits the
 * state it was created with.
 */
package app.bottomsheet

import android.view.View
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class CardPaymentAction(
    val fragment: PaymentFragment,
    val state: CardComponentState,
    val component: CardComponent,
    val zipcodeEnabled: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.prepareSubmit()

        val paymentMethod =
                PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString()
        val paymentMethodName = fragment.viewModel.selectedPaymentOption?.paymentType?.name
        val authorizationPayload = AuthorizationPayload(
            storePaymentCard = state.data.isStorePaymentMethodEnable || component.isStoredPaymentMethod(),
            paymentType = paymentMethodName,
            type = "adyenAuthorizationPayload",
            payload = paymentMethod
        )

        // A zipcode is added only when the feature is on and the field has text; an empty field
        // leaves it unset.
        if (zipcodeEnabled && fragment.binding.textInput.text.toString().isNotEmpty()) {
            authorizationPayload.zipcode = fragment.binding.textInput.text.toString()
        }

        fragment.submitPayment(authorizationPayload)
    }
}
