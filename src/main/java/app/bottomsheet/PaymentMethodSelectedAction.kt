/*
 * When a payment-method entry is picked, finds its position among the adapter items and launches a
 * PaymentMethodSelectionTask in the view model's scope with the entry's methods, the view model
 * and that index.
 */
package app.bottomsheet

import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import checkout.continuations.PaymentMethodSelectionTask

class PaymentMethodSelectedAction(private val fragment: EmbeddedCheckoutDialogFragment) : (PaymentMethodWrapper) -> Unit {
    override fun invoke(it: PaymentMethodWrapper) {
        val methods = it
        // Entries without a payment-method list are ignored.
        val paymentMethods = methods.paymentMethods ?: return
        val host = fragment
        val model = host.viewModel
        // indexOf returns -1 when the entry is not among the adapter items.
        val index = host.paymentAdapter!!.items.indexOf(methods)
        model.viewModelScope.launch(
            kotlin.coroutines.EmptyCoroutineContext,
            block = PaymentMethodSelectionTask(paymentMethods, model, index)
        )
    }
}
