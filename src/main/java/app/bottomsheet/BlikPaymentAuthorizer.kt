/*
 * Runs when the BLIK pay button is tapped: it shows loading, serializes the component state's
 * payment method to a JSON string and passes it to the fragment's authorize call, tagged with the
 * current payment type's name.
 */
package app.bottomsheet

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.BlikPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class BlikPaymentAuthorizer(
    private val paymentFragment: BlikPaymentFragment,
    private val state: GenericComponentState<BlikPaymentMethod>,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        paymentFragment.showLoading()
        val details = PaymentMethodDetails.SERIALIZER
            .serialize(state.data.paymentMethod!!)
            .toString()

        // Throws a NullPointerException when there is no current payment method or it has no
        // payment type.
        val adyenPM = paymentFragment.getViewModel().getCurrentPaymentMethod()?.paymentType!!.name

        val payload = AuthorizationPayload(
            paymentType = adyenPM,
            type = "adyenAuthorizationPayload",
            payload = details,
        )

        paymentFragment.authorize(payload)
    }
}
