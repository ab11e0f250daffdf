/*
 * Handles a tap on a payment method in the embedded checkout list, and only ACTIVE methods do
 * anything. A FAKE_DOOR method without vouchers enabled opens a FakePaymentMethodPopup, which is
 * kept on the host as voucherDialog. Any other method is selected on the view model and opens the
 * payment fragment if the quantity fits the stock. In both cases a selection event is tracked.
 */
package app.bottomsheet

import android.os.Bundle
import android.widget.Toast
import app.analytics.AnalyticsEvent
import app.sheet.FakePaymentMethodPopup
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentType

class PaymentMethodSelectedHandler(private val host: EmbeddedCheckoutDialogFragment) : (PaymentMethodWrapper) -> Unit {
    override fun invoke(it: PaymentMethodWrapper) {
        // Elvis binds tighter than ==, so a null paymentMethods or a null cardStatus returns at
        // once and nothing is tracked. After this line paymentMethods is used as non-null.
        if (it.paymentMethods?.cardStatus ?: return == CardStatus.ACTIVE) {
            if (it.paymentMethods.paymentType == PaymentType.FAKE_DOOR && !it.paymentMethods.hasVouchersEnabled) {
                val bundle = Bundle()

                // The icon URL and display name are optional popup arguments. Each is put only
                // when its whole chain is non-null.
                it.paymentMethods.icons?.largeIcons?.firstOrNull()?.url?.let { url ->
                    bundle.putString("paymentMethodIcon", url)
                }

                it.paymentMethods.recurringInfo
                    ?.getDisplayValue(PaymentType.FAKE_DOOR)
                    ?.let { paymentMethodName ->
                        bundle.putString("paymentMethodName", paymentMethodName)
                    }

                val voucherPopup = FakePaymentMethodPopup()
                voucherPopup.arguments = bundle
                host.voucherDialog = voucherPopup
                voucherPopup.show(host.childFragmentManager, "ape_view")
            } else {
                host.viewModel.selectPaymentMethod(it.paymentMethods)

                // The method is already selected before this check, and a null item counts as zero
                // available. With 3 selected and 2 available, the toast names 2 and the buy button
                // is re-enabled instead of payment opening.
                if (host.selectedQuantity > (host.viewModel.item?.itemsAvailable ?: 0)) {
                    Toast.makeText(
                        host.requireContext(),
                        java.lang.String.format(
                            host.resources.getString(R.string.checkout_view_toast_voucher_not_applicable_for_quantity),
                            (host.viewModel.item?.itemsAvailable ?: 0).toString()
                        ),
                        Toast.LENGTH_LONG
                    ).show()
                    host.setBuyEnabled(true)
                } else {
                    host.binding!!.btnBuy.isEnabled = false
                    host.showLoadingIndicator()
                    host.openPaymentFragment(it.paymentMethods)
                }
            }

            host.viewModel.trackEvent(
                AnalyticsEvent.ACTION_PAYMENT_METHOD_SELECTED_FROM_LIST, hashMapOf(
                    "Payment_Method" to it.paymentMethods.paymentType?.name,
                    "Payment_Provider" to it.paymentMethods.paymentProvider,
                    "Order_Id" to host.viewModel.orderId,
                    "Is_Default_Payment_Method" to (host.viewModel.defaultPaymentMethod == it.paymentMethods),
                    "Is_Saved_Payment_Method " to it.paymentMethods.providerType?.equals("adyenSavedPaymentMethod"),
                    "Item_Type" to host.viewModel.item?.itemTypeForTrackingValue()
                )
            )
        }
    }
}
