/*
 * A single value consumer covers three uses, picked by type. Type 0 takes the Google Pay
 * availability Boolean and chooses which payment area the checkout sheet shows. Type 1 puts a
 * drawable on a card icon and fades it in. Any other type runs a popup's positive action and
 * closes its window. The target and argument are cast to whatever the chosen branch expects.
 */
package app.bottomsheet

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.PopupWindow
import callbacks.ValueConsumer
import com.app.tgtg.model.remote.payment.PaymentType
import app.databinding.ItemCardBinding
import app.sheet.ConfirmPopup as PopupController
import app.analytics.AnalyticsEvent as TrackingEvent

class MultiConsumer(
	private val target: Any,
	private val type: Int,
	private val argument: Any,
) : ValueConsumer {

	// type selects the action, target and argument are the values it works on
	override fun accept(value: Any?) {
		when (type) {
			0 -> {
				val embeddedCheckoutDialogFragment = target as EmbeddedCheckoutDialogFragment
				val payload = argument as String
				// The choice goes in this order: Google Pay if it is available, else the first
				// preferred method that is not a credit card, else the default payment setup fed
				// with the argument string.
				val isGooglePayAvailable = value as Boolean
				if (isGooglePayAvailable) {
					embeddedCheckoutDialogFragment.showQuickPay(true)
					embeddedCheckoutDialogFragment.showDefaultPay(false)
					embeddedCheckoutDialogFragment.binding?.loadingView?.visibility = View.GONE
					embeddedCheckoutDialogFragment.binding?.googlePayButton?.root?.visibility = View.VISIBLE
					embeddedCheckoutDialogFragment.viewModel.trackEvent(
						TrackingEvent.DEBUG_PAYMENTS_READY,
						mapOf("Type" to "Google_Pay")
					)
				} else {
					// A null payment method list counts as having no preferred method and falls
					// back to default pay.
					val preferredMethod = embeddedCheckoutDialogFragment.viewModel.getPaymentMethods()?.firstOrNull { it.isPreferred && it.paymentType != PaymentType.CREDITCARD }
					if (preferredMethod != null) {
						val preferredPayment = preferredMethod.paymentType
						// A preferred method without a payment type leaves the sheet unchanged,
						// and no ready event is tracked.
						if (preferredPayment != null) {
							embeddedCheckoutDialogFragment.viewModel.selectedPaymentMethod = preferredMethod
							embeddedCheckoutDialogFragment.binding?.preferredBuyButton?.bind(preferredPayment, ActionClickListener(embeddedCheckoutDialogFragment))
							embeddedCheckoutDialogFragment.binding?.loadingView?.visibility = View.GONE
							embeddedCheckoutDialogFragment.showQuickPay(true)
							embeddedCheckoutDialogFragment.showDefaultPay(false)
							embeddedCheckoutDialogFragment.viewModel.trackEvent(
								TrackingEvent.DEBUG_PAYMENTS_READY,
								mapOf("Type" to "Preferred", "Payment_Method" to preferredPayment.name)
							)
						}
					} else {
						embeddedCheckoutDialogFragment.showDefaultPay(true)
						embeddedCheckoutDialogFragment.showQuickPay(false)
						embeddedCheckoutDialogFragment.setupDefaultPayment(payload)
						embeddedCheckoutDialogFragment.viewModel.trackEvent(
							TrackingEvent.DEBUG_PAYMENTS_READY,
							mapOf("Type" to "Default")
						)
					}
				}
			}
			1 -> {
				val cardBinding = target as ItemCardBinding
				val arrowDrawable = argument as Drawable
				cardBinding.iconView.apply {
					setImageDrawable(arrowDrawable)
					// The icon fades from its current alpha up to full opacity.
					animate().alpha(1f)
				}
			}
			else -> {
				val popupController = target as PopupController
				val window = argument as PopupWindow
				// The window is dismissed even when no positive action is set.
				popupController.positiveAction?.invoke()
				window.dismiss()
			}
		}
	}
}
