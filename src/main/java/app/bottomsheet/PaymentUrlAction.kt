/*
 * Clears the payment view model's state, then passes the stored status value to the fragment's
 * status handler.
 */
package app.bottomsheet

class PaymentUrlAction(private val fragment: PaymentFragment, private val value: String) : () -> Unit {
    override fun invoke() {
        val host = fragment
        host.paymentViewModel.clearState()
        host.handleStatus(value)
    }
}
