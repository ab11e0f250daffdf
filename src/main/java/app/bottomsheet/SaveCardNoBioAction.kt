/*
 * Stores the saved payment method from the biometrics response in the preference list of cards
 * without biometrics, or posts an error state when that response is missing. In both cases it then
 * passes the status value to the fragment.
 */
package app.bottomsheet

import app.checkout.PaymentStateThrown
import app.settings.AppSettings

class SaveCardNoBioAction(private val fragment: PaymentFragment, private val value: String) : () -> Unit {
    override fun invoke() {
        val host = fragment
        val model = host.paymentViewModel
        val biometricsResponse = model.biometricsResponse
        if (biometricsResponse == null) {
            model.stateLiveData.value = PaymentStateThrown(throwable = Exception("BioData is null"))
        } else {
            val paymentMethodId = biometricsResponse.savedPaymentMethodIdentifier!!
            var list = AppSettings.savedCardNoBioList()
            // Stores the ids as comma-separated text: list [a, b] plus id c gives "a,b,c", and an
            // empty list stores just the id.
            val newValue = if (list.isNotEmpty()) "${list.joinToString(",")},$paymentMethodId" else paymentMethodId
            AppSettings.getPrefs().edit().putString("${AppSettings.keyPrefix()}_storeCardNoBio", newValue).apply()
        }
        host.handleStatus(value)
    }
}
