/*
 * Submits a card payment when the pay button is tapped. It calls prepareSubmit first, serializes
 * the card form's payment method and builds an AuthorizationPayload from it and the selected
 * payment option. It may then add the billing postal code before handing the payload to the
 * fragment's submitPayment.
 */
package app.bottomsheet

import android.view.View
import app.databinding.CardPaymentBinding
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class PayClickHandler(
    outerFragment: PaymentFragment,
    cardState: CardComponentState,
    cardComponent: CardComponent,
    isStoredPaymentMethod: Boolean
) : Function1<View, Unit> {
    private val outerFragment: PaymentFragment = outerFragment
    private val cardState: CardComponentState = cardState
    private val cardComponent: CardComponent = cardComponent
    private val isStoredPaymentMethod: Boolean = isStoredPaymentMethod
    override operator fun invoke(it: View) {
        PaymentFragment.DEFAULT_VALUE

        outerFragment.prepareSubmit()
        val cardDetails: PaymentMethodDetails? = cardState.getData().getPaymentMethod()
        // The !! throws if the card state has no payment method; the serialized details go into
        // the payload as a string.
        val paymentMethodRequest = PaymentMethodDetails.SERIALIZER.serialize(cardDetails!!)
            .toString()
        val paymentOption = outerFragment.checkoutViewModel.selectedPaymentOption
        val returnSegment = paymentOption?.paymentType?.name
        val binding: CardPaymentBinding = outerFragment.binding!!
        val saveData = binding.storeCardCheckBox.isChecked
        // The card is kept if the store-card box is ticked or if the component already holds a
        // stored method.
        val keepCard = saveData || cardComponent.isStoredPaymentMethod()
        val authPayload = AuthorizationPayload(
            null, null, keepCard,
            returnSegment, "adyenAuthorizationPayload", paymentMethodRequest
        )

        // A postal code is copied only when the constructor flag is true and the code is non-null
        // and non-empty; otherwise zipcode is left as constructed.
        if (isStoredPaymentMethod) {
            val postalCode = cardState.getData().getBillingAddress()?.postalCode
            if (postalCode != null && !postalCode.isEmpty()) {
                authPayload.zipcode =
                    cardState.getData().getBillingAddress()?.postalCode
            }
        }
        outerFragment.submitPayment(authPayload)
    }
}
