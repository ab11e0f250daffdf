/*
 * Starts the payment flow once when the payment dialog is shown. It skips everything if the view
 * model's saved state already records a call or the fragment was opened to resume a flow.
 * Otherwise it shows progress, stores the chosen PaymentMethods on the view model, and maps
 * provider, provider type and payment type to at most one event posted to paymentEvents. The
 * paidHasBeenCalled flag is written after that mapping, so later shows of the dialog skip the
 * block.
 */
package app.bottomsheet

import android.content.DialogInterface
import app.analytics.AnalyticsEvent
import app.checkout.PaymentEvent
import app.checkout.StoredBcmCardState as ShowBcmcCard
import app.checkout.VenmoState as ShowBraintree
import app.checkout.CreditCard as ShowCreditCard
import app.checkout.VoucherFakeDoor as ShowFakeDoor
import app.checkout.ShowGiftCard
import app.checkout.ShowGiropay
import app.checkout.Ideal as ShowIdeal
import app.checkout.ShowKlarna
import app.checkout.ShowOnlineBanking
import app.checkout.PayPal as ShowPaypal
import app.checkout.ShowPayOnline
import app.checkout.StoredCreditCardState as ShowSavedCard
import app.checkout.ShowSepa
import app.checkout.SofortState as ShowSofort
import app.checkout.AdyenBiometrics as ShowStoredCard
import app.checkout.ShowTrustly
import app.checkout.VoucherPayment as ShowVoucher
import app.checkout.ShowWallet
import app.payment.toPaymentMethod
import app.settings.AppSettings as AppSettings2
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.app.tgtg.model.remote.payment.PaymentType
import org.json.JSONObject

class PaymentDialogShowListener(private val fragment: PaymentFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // Both guards must pass. A true paidHasBeenCalled in savedState (a missing value counts as
        // not called) or a true resumePaymentFlow argument skips everything, including the
        // progress indicator. requireArguments throws if the fragment has no arguments.
        if (fragment.paymentViewModel.savedState.get<Boolean>("paidHasBeenCalled") != true && !fragment.requireArguments()
                .getBoolean("resumePaymentFlow", false)
        ) {
            fragment.showProgress()
            // The !! makes a non-null paymentMethods a precondition. A null value throws here, so
            // the safe call on the next line always runs its block.
            fragment.paymentViewModel.selectedMethods = fragment.paymentMethods!!
            fragment.paymentMethods?.run {
                // An unrecognised paymentProvider posts no event, yet the flag below is still set,
                // which leaves the progress shown with nothing dispatched.
                when (paymentProvider) {
                    "ADYEN" -> {
                        // Only the ADYEN branch records this debug event, with providerType and
                        // the payment type name, which is null when paymentType is null.
                        fragment.paymentViewModel.trackDebugEvent(
                            AnalyticsEvent.DEBUG_PLACE_ORDER_CALLED,
                            providerType,
                            paymentType?.name
                        )
                        if (providerType == "adyenSavedPaymentMethod") {
                            if (paymentType == PaymentType.CREDITCARD) {
                                // A saved card whose cardIdentifier is in savedCardNoBioList gets
                                // ShowStoredCard with the whole PaymentMethods. Any other saved
                                // card, including one with a null identifier, gets ShowSavedCard.
                                if (cardIdentifier != null && AppSettings2.savedCardNoBioList().contains(
                                        cardIdentifier
                                    )
                                ) {
                                    fragment.paymentViewModel.paymentEvents.value = ShowStoredCard(this)
                                } else {
                                    // The stored method is rebuilt from the adyenPayload JSON. A
                                    // null payload throws through !!, and text that is not a JSON
                                    // object makes the JSONObject constructor throw.
                                    fragment.paymentViewModel.paymentEvents.value = ShowSavedCard(
                                        StoredPaymentMethod.SERIALIZER.deserialize(JSONObject(adyenPayload!!)),
                                        showZipcode
                                    )
                                }

                            } else if (paymentType == PaymentType.BCMCCARD) {
                                // Saved methods of any other type post no event, and neither do
                                // provider types other than the two checked here.
                                fragment.paymentViewModel.paymentEvents.value = ShowBcmcCard(this)
                            }
                        } else if (providerType == "adyenPaymentMethod") {
                            // Each type's event takes either a PaymentMethod converted by
                            // toPaymentMethod or the raw adyenPayload string. For the raw-string
                            // types the payload must be non-null or the !! throws. Types with no
                            // branch reach the empty else and post nothing.
                            when (paymentType) {
                                PaymentType.CREDITCARD -> {
                                    fragment.paymentViewModel.paymentEvents.value =
                                        ShowCreditCard(this.toPaymentMethod(), showZipcode)
                                }
                                PaymentType.SEPA -> {
                                    fragment.paymentViewModel.paymentEvents.value =
                                        ShowSepa(this.toPaymentMethod())
                                }
                                PaymentType.IDEAL -> {
                                    fragment.paymentViewModel.paymentEvents.value =
                                        ShowIdeal(this.toPaymentMethod())
                                }
                                PaymentType.KLARNA -> {
                                    fragment.paymentViewModel.paymentEvents.value =
                                        ShowKlarna(this.toPaymentMethod())
                                }
                                PaymentType.GIFTCARD -> {
                                    fragment.paymentViewModel.paymentEvents.value =
                                        ShowGiftCard(this.adyenPayload!!)
                                }
                                PaymentType.WALLET -> {
                                    fragment.paymentViewModel.paymentEvents.value =
                                        ShowWallet(this.adyenPayload!!)
                                }
                                PaymentType.PAYPAL -> {
                                    fragment.paymentViewModel.paymentEvents.value =
                                        ShowPaypal(this.adyenPayload!!)
                                }
                                PaymentType.SOFORT -> {
                                    fragment.paymentViewModel.paymentEvents.value =
                                        ShowSofort(this.adyenPayload!!)

                                }
                                PaymentType.DIRECT_BANKING -> {
                                    fragment.paymentViewModel.paymentEvents.value =
                                        ShowOnlineBanking(this.adyenPayload!!)

                                }
                                PaymentType.TRUSTLY -> {
                                    fragment.paymentViewModel.paymentEvents.value =
                                        ShowTrustly(this.toPaymentMethod())

                                }
                                PaymentType.GIROPAY -> {
                                    fragment.paymentViewModel.paymentEvents.value =
                                        ShowGiropay(this.adyenPayload!!)
                                }
                                PaymentType.PAYONLINE -> {
                                    fragment.paymentViewModel.paymentEvents.value =
                                        ShowPayOnline(this.toPaymentMethod())
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    "BRAINTREE" -> {
                        // Venmo is the only Braintree type handled. ShowBraintree is posted as a
                        // value with no method data.
                        if (paymentType == PaymentType.VENMO) {
                            fragment.paymentViewModel.paymentEvents.value =
                                ShowBraintree
                        }
                    }
                    "VOUCHER" -> {
                        // Every voucher method posts an event: FAKE_DOOR gets ShowFakeDoor, and
                        // all other types, null included, get ShowVoucher.
                        if (paymentType == PaymentType.FAKE_DOOR) {
                            fragment.paymentViewModel.paymentEvents.value = ShowFakeDoor(this)
                        } else {
                            fragment.paymentViewModel.paymentEvents.value = ShowVoucher(this)
                        }
                    }
                    "CHARITY" -> {
                        fragment.paymentViewModel.paymentEvents.value = PaymentEvent.ShowCharityDummy(this)
                    }
                }
            }

            // The flag is set inside the guard after the dispatch, so a second onShow on this view
            // model skips the whole block even when no event was posted.
            fragment.paymentViewModel.savedState.set("paidHasBeenCalled", true)
        }
    }
}
