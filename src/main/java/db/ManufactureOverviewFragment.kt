/*
 * Builds the order-overview screen of a manufacturer checkout and picks which pay button to offer.
 * It fills the price, quantity, delivery time, address, phone and delivery-method text from the
 * shared checkout view model and from an optional address passed in the fragment arguments. Every
 * edit, back, buy and other-payment click is handed to the parent fragment. Payment is chosen in
 * priority order: a voucher method first, then a saved card, and otherwise an asynchronous Google
 * Pay availability check that reports through a Consumer callback. The chosen voucher or card is
 * stored on the view model as defaultPaymentMethod.
 */
package db

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager

import app.databinding.OverviewBinding
import app.sheet.PaymentAvailabilityCallback
import app.sheet.OwnerViewModelStoreProvider
import app.sheet.OwnerViewModelCreationExtrasProvider
import app.sheet.OwnerViewModelFactoryProvider
import app.sheet.IconView as PaymentIconView
import app.sheet.IconRowLayoutListener as GlobalLayoutListener

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.paymentMethods
import com.app.tgtg.activities.checkout.viewmodels.savedPaymentMethods
import com.app.tgtg.activities.checkout.viewmodels.voucherPaymentMethods
import com.app.tgtg.model.remote.item.DeliveryMethod
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.user.requests.UserAddress

import app.ui.extensions.onClick

import app.googlepay.GooglePayConfigFactory

import java.util.Locale

import org.json.JSONObject

class ManufactureOverviewFragment : Fragment() {

    /**
     * Callbacks the parent fragment must implement; each click handler casts parentFragment to
     * this type, so a parent without it throws ClassCastException on the first click.
     */
    interface OrderOverViewListener {
        fun onEditClicked()
        fun onPaymentOtherClicked()
        fun onBuyClicked()
    }

    /**
     * Assigned in onCreateView; since it is lateinit, reading it before then throws.
     */
    lateinit var binding: OverviewBinding
    /**
     * Set from the "userAddress" argument in onViewCreated and left null when no such argument is
     * passed.
     */
    var userAddress: UserAddress? = null
    val viewModel: EmbeddedCheckoutViewModel by createViewModelLazy(
        EmbeddedCheckoutViewModel::class,
        OwnerViewModelStoreProvider(this),
        OwnerViewModelCreationExtrasProvider(this),
        OwnerViewModelFactoryProvider(this)
    )

    /**
     * ISO code of the store's pickup country, set at the start of onViewCreated; it drives the
     * street layout, the Italian state suffix and the fallback delivery text.
     */
    var countryCode = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = OverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be read before any address formatting, because the branches below compare it with
        // "NL", "BE", "IT" and "DK".
        countryCode = viewModel.item?.store?.storeLocation?.address?.pickupCountry?.isoCode!!

        arguments?.let {
            it.getParcelable<UserAddress>("userAddress")?.let { address ->
                userAddress = address
            }
        }

        /**
         * DEFAULT ORDER DETAILS
         * - PRICE LABEL
         * - QUANTITY LABEL
         * - PICK-UP TIME LABEL
         * */
        binding.priceLabel.text = viewModel.getFormattedPrice(viewModel.step)
        // The resource is used as a format string with viewModel.step as its argument, the same
        // step that priced the label above.
        binding.quantityInfo.text = getString(R.string.mnu_checkout_overview_quantity_label)
            .format(viewModel.step)

        // Formatted the same way, with the manufacturer's estimated delivery as the argument.
        binding.timeField.text = getString(R.string.mnu_checkout_overview_time_info).format(viewModel.item?.information?.manufacturerInformation?.estimatedDelivery)

        /**
         * ORDER INFO
         * - EDIT CLICKED
         * */
        binding.infoEditBtn.onClick {
            (parentFragment as OrderOverViewListener).onEditClicked()
        }

        // The address edit and back buttons call the same onEditClicked as the info edit button,
        // so the parent cannot tell the three apart.
        binding.adressEditBtn.onClick {
            (parentFragment as OrderOverViewListener).onEditClicked()
        }

        binding.ibBack.onClick {
            (parentFragment as OrderOverViewListener).onEditClicked()
        }

        /** BUY BUTTON **/
        binding.btnBuy.onClick {
            (parentFragment as OrderOverViewListener).onBuyClicked()
        }
        // setPaymentOtherVisible(true) shows this button in each payment branch that finds a
        // method.
        binding.btnPaymentOther.onClick {
            (parentFragment as OrderOverViewListener).onPaymentOtherClicked()
        }

        binding.parcelTitle.text = viewModel.item?.information?.name
        binding.descriptionInfo.visibility = View.GONE
        binding.nameTv.text = userAddress?.name
        // For NL and BE, the street name and house number are separate fields, so line one uses
        // streetName there and address1 elsewhere; streetName2 below follows the same split.
        val streetName1 = if (countryCode == "NL" || countryCode == "BE") {
            userAddress?.streetName
        } else {
            userAddress?.address1
        }
        binding.streetName.text = streetName1

        // A Locale with an empty language and this country gives the country's name in the
        // device's default language, e.g. "IT" gives "Italy" on an English device.
        val countryIso = Locale("", countryCode).displayCountry

        var stateString = ""
        // Only Italian addresses get the state, placed after the city with a leading space.
        if(countryCode.equals("IT")) {
            stateString = " ${userAddress?.state}"
        }

        // Example: postal code "00100", city "Rome", state "RM" and code "IT" give "00100 Rome RM,
        // Italy".
        val city = "${userAddress?.postalCode} ${userAddress?.city}${stateString}, $countryIso"
        binding.city.text = city
        binding.emailInfo.text = userAddress?.email
        // For NL and BE this joins the house number and its addition; with no addition it still
        // ends in a space, e.g. "12 ", so the string is never empty there and the second line is
        // always shown.
        val streetName2 = if (countryCode == "NL" || countryCode == "BE") {
            "${userAddress?.houseNumber} ${userAddress?.houseNumberAddition ?: ""}"
        } else {
            userAddress?.address2
        }

        // Elsewhere, an empty or missing address2 hides the second street line.
        if (streetName2.isNullOrEmpty()) {
            binding.streetNameTwo.visibility = View.GONE
        } else {
            binding.streetNameTwo.text = streetName2
            binding.streetNameTwo.visibility = View.VISIBLE
        }

        val phone = userAddress?.phone
        val phoneCountryCode = userAddress?.phoneCountryCode
        // Shown only when both the number and its country code are present; otherwise it stays
        // null.
        val phoneString: String? = if (phone != null && phoneCountryCode != null) {
            "$phoneCountryCode $phone"
        } else {
            null
        }

        val deliveryDetails: String
        // The store's delivery method picks the text. If none is set, the country decides: NL gets
        // home, DK gets pickup, and any other country gets home-and-pickup.
        when (viewModel.item?.store?.deliveryMethod) {
            DeliveryMethod.HOME -> {
                deliveryDetails = getString(R.string.mnu_checkout_overview_delivery_details_home)
            }
            DeliveryMethod.PICKUP -> {
                deliveryDetails = getString(R.string.mnu_checkout_overview_delivery_details_pickup)
            }
            DeliveryMethod.HOME_AND_PICKUP -> {
                deliveryDetails = getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
            }
            else -> {
                deliveryDetails = when (countryCode) {
                    "NL" -> {
                        getString(R.string.mnu_checkout_overview_delivery_details_home)
                    }
                    "DK" -> {
                        getString(R.string.mnu_checkout_overview_delivery_details_pickup)
                    }
                    else -> {
                        getString(R.string.mnu_checkout_overview_delivery_details_home_and_pickup)
                    }
                }
            }
        }

        binding.deliveryDetails.text = deliveryDetails

        if (phoneString != null) {
            // "+%1s" adds a plus sign, e.g. "31 612345678" becomes "+31 612345678".
            binding.phoneInfo.text = "+%1s".format(phoneString)
        } else {
            // With no phone, both the text and its icon are hidden.
            binding.phoneInfo.visibility = View.GONE
            binding.phoneIcon.visibility = View.GONE
        }

        EventTrackingManager.logEvent(AnalyticsEvent.SCREEN_CHECKOUT_OVERVIEW_AND_PAY)

        // A voucher wins over a saved card and Google Pay; in both stored-method branches, the
        // icon row is hidden and "other payment" is offered.
        if (viewModel.hasVoucherPaymentMethod()) {
            setPaymentOtherVisible(true)
            setPaymentMethodsVisible(false)
            // If the list is empty, no default method is stored and showBuyButton is not called.
            viewModel.voucherPaymentMethods?.firstOrNull()
                ?.let { savedPaymentMethod ->
                    viewModel.defaultPaymentMethod = savedPaymentMethod
                    // The label's placeholder takes the voucher's display value, which
                    // recurringInfo derives from paymentType; paymentType must be non-null here.
                    var label = getString(R.string.checkout_view_buy_button_pay_with_card_nr)
                    label = label.format(
                        savedPaymentMethod.recurringInfo?.getDisplayValue(
                            savedPaymentMethod.paymentType!!
                        )
                    )
                    showBuyButton(label)
                    viewModel.trackEvent(
                        AnalyticsEvent.DEBUG_PAYMENTS_READY,
                        mapOf("Type" to "Voucher")
                    )
                }
        } else if (viewModel.hasSavedPaymentMethod()) {
            setPaymentOtherVisible(true)
            setPaymentMethodsVisible(false)
            // Same as the voucher branch, but the label shows the saved card's own displayValue.
            viewModel.savedPaymentMethods?.firstOrNull()
                ?.let { savedPaymentMethod ->
                    viewModel.defaultPaymentMethod = savedPaymentMethod
                    var label = getString(R.string.mnu_checkout_overview_pay_btn_stored_card)
                    label = label.format(savedPaymentMethod.displayValue)
                    showBuyButton(label)
                    viewModel.trackEvent(
                        AnalyticsEvent.DEBUG_PAYMENTS_READY,
                        mapOf("Type" to "Saved_Card")
                    )
                }
        } else {
            // The early exits below also call this with false, which changes nothing; only true
            // reconfigures the buttons to offer Google Pay.
            val callback =
                Consumer<Boolean> { isGooglepayAvailable ->
                    if (isGooglepayAvailable && view != null) {
                        setPaymentOtherVisible(true)
                        setPaymentMethodsVisible(false)
                        showBuyButton(getString(R.string.mnu_checkout_overview_pay_btn_google_pay))
                        if (view != null) {
                            viewModel.trackEvent(
                                AnalyticsEvent.DEBUG_PAYMENTS_READY,
                                mapOf("Type" to "Googlepay")
                            )
                        }
                    }
                }

            // The Google Pay entry is the method whose paymentType is GOOGLEPAY and whose
            // providerType is "adyenPaymentMethod"; its adyenPayload JSON is turned into a library
            // PaymentMethod.
            val form = viewModel.paymentMethods?.firstOrNull {
                it.paymentType == PaymentType.GOOGLEPAY && it.providerType == "adyenPaymentMethod"
            }

            val googlePayPaymentMethod = form?.let {
                PaymentMethod.SERIALIZER.deserialize(JSONObject(form.adyenPayload!!))
            }

            // With no such method, or below API 23, Google Pay is not offered and setup stops
            // here.
            if (googlePayPaymentMethod == null || Build.VERSION.SDK_INT < 23) {
                callback.accept(false)
                return
            }

            // The charge comes from the price including taxes for the current step, in minor
            // units, e.g. 12.50 in a two-decimal currency becomes 1250.
            val amount = Amount()
            amount.currency = viewModel.getPriceCalculation(viewModel.step)?.priceIncludingTaxes?.currency
                ?: ""
            amount.value = viewModel.getPriceCalculation(viewModel.step)?.priceIncludingTaxes?.minorUnits
                ?: 0

            // A missing currency or a zero amount shows a generic error toast instead of offering
            // Google Pay.
            if (amount.currency == "" || amount.value == 0) {
                Toast.makeText(
                    requireContext(),
                    R.string.generic_err_undefined_error,
                    Toast.LENGTH_SHORT
                ).show()
                callback.accept(false)

                return
            }

            // The configuration is built from the amount just computed.
            val googlePayConfigFactory = GooglePayConfigFactory(requireActivity(), this)
            val googlePayConfiguration = googlePayConfigFactory.create(amount, true)

            // The availability check finishes later; PaymentAvailabilityCallback receives the
            // matched form and the consumer above.
            GooglePayComponent.PROVIDER.isAvailable(
                requireActivity().application,
                googlePayPaymentMethod,
                googlePayConfiguration,
                PaymentAvailabilityCallback(this, form, callback)
            )
        }
    }

    /**
     * Makes the buy button visible and puts the given label on it.
     */
    fun showBuyButton(string: String) {
        binding.btnBuy.visibility = View.VISIBLE
        binding.btnBuy.text = string
    }

    fun setPaymentOtherVisible(isVisible: Boolean) {
        binding.btnPaymentOther.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Showing the row rebuilds its icons from the view model's payment methods; hiding it only
     * sets GONE.
     */
    fun setPaymentMethodsVisible(isVisible: Boolean) {
        binding.llPaymentMethods.visibility = if (isVisible) View.VISIBLE else View.GONE

        if (isVisible) {
            val paymentMethods = viewModel.paymentMethods
            // Clearing first stops repeated calls from adding duplicate icons.
            binding.llPaymentMethods.removeAllViews()
            binding.llPaymentMethods.visibility = View.VISIBLE

            // Drawable ids go into a set, so payment types that share an icon add it once; a
            // HashSet does not keep insertion order.
            val uniqueIcons: HashSet<Int> = HashSet()
            paymentMethods?.let { methods ->
                for (method in methods) {
                    // Each FAKE_DOOR method gets its own view from the URL of its first small
                    // icon, with no deduplication.
                    if (method.paymentType == PaymentType.FAKE_DOOR) {
                        val imageUrl = method.icons?.smallIcons?.get(0)?.url
                        val paymentIconView = PaymentIconView(requireActivity(), imageUrl)
                        binding.llPaymentMethods.addView(paymentIconView)
                    } else {
                        // paymentType must be non-null for every method that is not FAKE_DOOR.
                        uniqueIcons.add(method.paymentType!!.iconResId)
                    }
                }
            }

            for (icon in uniqueIcons) {
                val icv = PaymentIconView(icon, requireActivity())
                binding.llPaymentMethods.addView(icv)
            }

            // With more than three icons, a global layout listener gets the row, this fragment and
            // the icon set.
            if (binding.llPaymentMethods.childCount > 3) {
                binding.llPaymentMethods.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(binding.llPaymentMethods, this, uniqueIcons))
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
