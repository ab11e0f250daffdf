package app.googlepay

import android.content.Context
import androidx.fragment.app.Fragment
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.app.tgtg.R

/**
 * Builds the Google Pay configuration for one checkout: the amount to pay and whether a card must
 * already be in the user's Google Pay wallet.
 */
class GooglePayConfigFactory(private val context: Context, private val owner: Fragment) {

    fun create(amount: Amount, existingPaymentMethodRequired: Boolean): GooglePayConfiguration =
        GooglePayConfiguration.Builder(context, context.getString(R.string.adyen_client_key))
            .setEnvironment(Environment.TEST)
            // 3 is the wallet test environment (WalletConstants.ENVIRONMENT_TEST).
            .setGooglePayEnvironment(3)
            .setAmount(amount)
            .setMerchantAccount(context.getString(R.string.adyen_merchant_account))
            .setExistingPaymentMethodRequired(existingPaymentMethodRequired)
            .build()
}
