/*
 * Runs the payment step of checkout inside a bottom sheet. The payment view model emits
 * PaymentEvent values, and handleEvent chooses what to show for each one: a provider component
 * form, a redirect, a QR code, a biometric prompt or a child BLIK sheet. Authorization payloads
 * then reach the view model through submitPayment. The checkout view model supplies the order,
 * price, quantity and item, while the payment view model holds the order id and saved payment
 * state. Observers, callbacks, the BLIK sheet and the wallet client call back into the public
 * methods here. A failure cancels the order and closes the sheet, and a completed payment opens
 * PostPurchaseActivity. A sheet created with resumePaymentFlow first checks a payment that was
 * already started.
 */
package app.bottomsheet

import android.app.Dialog
import app.settings.AppSettings
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoClient
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.checkout.AdyenBcmCard
import app.checkout.AdyenBiometrics
import app.checkout.AdyenBlik
import app.checkout.CreditCard
import app.checkout.GooglePay
import app.checkout.Ideal
import app.checkout.MBWay
import app.checkout.PayPal
import app.checkout.PaymentEvent
import app.checkout.PaymentFailTimeOut
import app.checkout.PaymentStateFailed
import app.checkout.PaymentStateThrown
import app.checkout.QrActionAction
import app.checkout.RedirectAction
import app.checkout.Retry
import app.checkout.ShowGiftCard
import app.checkout.ShowGiropay
import app.checkout.ShowKlarna
import app.checkout.ShowOnlineBanking
import app.checkout.ShowPayOnline
import app.checkout.ShowSepa
import app.checkout.ShowTrustly
import app.checkout.ShowWallet
import app.checkout.SofortState
import app.checkout.StoredBcmCardState
import app.checkout.StoredCreditCardState
import app.checkout.ThreeDSState
import app.checkout.UserAbortedPaymentState
import app.checkout.VenmoState
import app.checkout.VoucherFakeDoor
import app.checkout.VoucherPayment
import app.databinding.CardPaymentBinding
import app.googlepay.GooglePayConfigFactory
import app.sheet.LoadingPopup
import app.ui.util.ViewUtils
import checkout.continuations.payWithStoredBanContactCard
import checkout.continuations.sendAdditionalAuthCoroutine
import com.adyen.checkout.bcmc.BcmcComponent
import com.adyen.checkout.bcmc.BcmcConfiguration
import com.adyen.checkout.bcmc.BcmcView
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.ideal.IdealComponent
import com.adyen.checkout.ideal.IdealConfiguration
import com.adyen.checkout.ideal.IdealSpinnerView
import com.adyen.checkout.mbway.MBWayComponent
import com.adyen.checkout.mbway.MBWayConfiguration
import com.adyen.checkout.mbway.MBWayView
import com.adyen.checkout.qrcode.QRCodeComponent
import com.adyen.checkout.qrcode.QRCodeConfiguration
import com.adyen.checkout.qrcode.QRCodeView
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.UUID
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The payment sheet: hosts the provider's component for the method chosen at checkout, sends the
 * authorization and follows the payment until the order is paid, then opens post-purchase.
 */
class PaymentFragment : BottomSheetDialogFragmentBase() {

    /**
     * Scoped to this fragment, so it lives as long as the sheet and is cleared when the sheet is
     * removed.
     */
    val paymentViewModel: PaymentViewModel by viewModels()

    // The checkout's view model lives with the activity, so this sheet sees the order it created.
    val checkoutViewModel: EmbeddedCheckoutViewModel by createViewModelLazy(
        EmbeddedCheckoutViewModel::class,
        FragmentViewModelStoreGetter(this),
        FragmentCreationExtrasGetter(this),
        FragmentViewModelFactoryGetter(this)
    )
    /**
     * viewModel and embeddedViewModel both return the same checkoutViewModel instance.
     */
    val viewModel: EmbeddedCheckoutViewModel get() = checkoutViewModel
    val embeddedViewModel: EmbeddedCheckoutViewModel get() = checkoutViewModel

    /**
     * Assigned in onCreateView; setLoading checks view before using it, while the other methods
     * expect the view to exist.
     */
    lateinit var binding: CardPaymentBinding
    /**
     * Created on the first showLoading call and then reused; it is dismissed by setLoading(false),
     * handleStatus and onDestroyView.
     */
    var loadingPopup: LoadingPopup? = null
    var googlePayComponent: GooglePayComponent? = null
    // The wallet app's client; it reports back to the activity's wallet listener
    var venmoClient: VenmoClient? = null
    var cardComponent: CardComponent? = null
    /**
     * Holds the redirect component once handleRedirect has built it, and stays null until then.
     */
    val redirectComponent = MutableLiveData<RedirectComponent?>()
    /**
     * Order creation time in milliseconds, set in onViewCreated and passed with each submit.
     */
    var startTime = 0L
    /**
     * Generated once per fragment instance and sent with every submit from this sheet, so repeated
     * attempts carry the same key; a new fragment instance gets a new key.
     */
    private val idempotencyKey = UUID.randomUUID().toString()

    /**
     * Read from the arguments on each access; it is null when no selectedPaymentMethod was passed,
     * as with newInstance, and submitPayment then cancels the order instead of submitting.
     */
    val paymentMethods: PaymentMethods?
        get() = requireArguments().getParcelable("selectedPaymentMethod")

    /**
     * Falls back to an empty string when no return URL was passed.
     */
    val returnUrl: String
        get() = requireArguments().getString("returnUrl") ?: ""

    /**
     * Price including taxes for the quantity currently chosen at checkout (step), or null when no
     * calculation exists for that step.
     */
    val priceCalculation: Price?
        get() = checkoutViewModel.getPriceCalculation(checkoutViewModel.step)?.priceIncludingTaxes

    companion object Factory {
        const val DEFAULT_VALUE = 0

        fun setCardComponent(fragment: PaymentFragment, component: CardComponent?) {
            fragment.cardComponent = component
        }

        /**
         * Reopens the sheet for a payment that left the app (a redirect or a provider's app): the
         * flow is followed from the payment it already started.
         */
        fun newInstance(
            item: Item?,
            orderId: String?,
            paymentId: String?,
            paymentProvider: String?,
            returnUrl: String?,
            itemId: String?
        ): PaymentFragment = PaymentFragment().apply {
            // No selectedPaymentMethod or orderCreatedAt is put here, so paymentMethods is null
            // and startTime falls back to the current time in onViewCreated.
            arguments = Bundle().apply {
                putParcelable("item", item)
                putString("orderId", orderId)
                putString("paymentId", paymentId)
                putString("paymentProvider", paymentProvider)
                putString("returnUrl", returnUrl)
                putString("itemId", itemId)
                putBoolean("resumePaymentFlow", true)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet opens fully expanded, and the show listener is given this fragment.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setOnShowListener(PaymentDialogShowListener(this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current time is used when the creation time was not passed.
        startTime = requireArguments().getLong("orderCreatedAt", System.currentTimeMillis())
        val args = requireArguments()
        // The orderId argument is used first, and the checkout view model's order id only when
        // none was passed.
        paymentViewModel.orderId = args.getString("orderId") ?: checkoutViewModel.orderId
        paymentViewModel.returnUrl = returnUrl
        paymentMethods?.let { checkoutViewModel.selectPaymentMethod(it) }
        binding.btnPay.isEnabled = false
        binding.textInput.visibility = View.GONE
        binding.storeCardCheckBox.visibility = View.GONE
        // Every emitted event goes through handleEvent, and loading values drive the progress bar
        // and pay button.
        paymentViewModel.events.observe(viewLifecycleOwner) { handleEvent(it) }
        paymentViewModel.loading.observe(viewLifecycleOwner) { setLoading(it) }
        // Each analytics event is tracked with the current order id attached.
        paymentViewModel.analyticsEvents.observe(viewLifecycleOwner) {
            paymentViewModel.trackEvent(it, mapOf("Order_Id" to paymentViewModel.orderId))
        }
        // A payment that left the app is followed from where it was.
        if (args.getBoolean("resumePaymentFlow", false)) {
            val paymentId = args.getString("paymentId")
            val orderId = paymentViewModel.orderId
            // Without both a payment id and an order id, nothing is checked and the sheet stays as
            // it is.
            if (paymentId != null && orderId != null) {
                showProgress()
                paymentViewModel.viewModelScope.launch {
                    // The order is finished only when both calls return true; because of the
                    // short-circuit, the order check is skipped when the payment status check
                    // returns false.
                    if (paymentViewModel.getPaymentStatus(paymentId) && paymentViewModel.isOrderConfirmed(orderId)) {
                        paymentViewModel.finishOrder(orderId)
                    }
                }
            }
        }
    }

    /**
     * Dismisses the loading popup so it is not left showing over a destroyed view.
     */
    override fun onDestroyView() {
        loadingPopup?.dismissPopup()
        super.onDestroyView()
    }

    /**
     * Null events, and any type not listed here, fall through and do nothing.
     */
    private fun handleEvent(event: PaymentEvent?) {
        when (event) {
            null -> Unit
            is CreditCard -> showCard(
                CardComponent.PROVIDER.get(this, event.method, cardConfiguration(false)),
                event.showZipcode
            )
            is StoredCreditCardState -> showCard(
                CardComponent.PROVIDER.get(this, event.method, cardConfiguration(true)),
                event.showZipcode
            )
            is AdyenBcmCard -> showBcmc(event.method)
            is StoredBcmCardState -> {
                showProgress()
                // A stored Bancontact card needs no form, so it is paid for at once with the same
                // return URL, start time and idempotency key.
                paymentViewModel.payWithStoredBanContactCard(event.method, returnUrl, startTime, idempotencyKey)
            }
            is Ideal -> showIdeal(event.method)
            is MBWay -> showMbway(event.method)
            is AdyenBlik -> {
                // Shown as a child fragment so BlikPaymentFragment can reach this sheet through
                // requireParentFragment.
                BlikPaymentFragment.newInstance(event.method).show(childFragmentManager, "BlikPaymentFragment")
            }
            is GooglePay -> {
                showProgress()
                // The availability check answers asynchronously through
                // GooglePayAvailabilityCallback2, which is given this fragment; progress shows in
                // the meantime.
                GooglePayComponent.PROVIDER.isAvailable(
                    requireActivity().application,
                    event.method,
                    GooglePayConfigFactory(requireActivity(), this).create(googlePayAmount(), false),
                    GooglePayAvailabilityCallback2(this)
                )
            }
            is AdyenBiometrics -> showBiometricPrompt(event.method)
            is PayPal -> submitRedirectPayment(event.payload)
            is SofortState -> submitRedirectPayment(event.payload)
            is ShowGiftCard -> submitRedirectPayment(event.payload)
            is ShowWallet -> submitRedirectPayment(event.payload)
            is ShowOnlineBanking -> submitRedirectPayment(event.payload)
            is ShowGiropay -> submitRedirectPayment(event.payload)
            is ShowSepa -> submitRedirectPayment(methodPayload(event.method))
            is ShowKlarna -> submitRedirectPayment(methodPayload(event.method))
            is ShowTrustly -> submitRedirectPayment(methodPayload(event.method))
            is ShowPayOnline -> submitRedirectPayment(methodPayload(event.method))
            is VoucherPayment -> submitVoucher(event.method)
            is VoucherFakeDoor -> submitVoucher(event.method)
            is PaymentEvent.ShowCharityDummy -> paymentViewModel.orderId?.let { paymentViewModel.finishOrder(it) }
            is RedirectAction -> handleRedirect(event)
            is QrActionAction -> showQrCode(event)
            is ThreeDSState -> {
                // No 3DS2 component ships with the app's checkout modules; the payment cannot go on.
                paymentViewModel.trackEvent(AnalyticsEvent.CORE_PURCHASE_ERROR, mapOf("Type" to "ThreeDS"))
                // Cancels the order and closes the sheet after the failure toast.
                showPaymentFailed()
            }
            is Retry -> resetState(null)
            is PaymentStateFailed -> showPaymentFailed()
            is PaymentFailTimeOut -> showPaymentFailed()
            is PaymentStateThrown -> {
                // The thrown error is shown, then the order is cancelled and the sheet closed.
                ViewUtils.showError(context, event.throwable)
                finishWithError()
            }
            is UserAbortedPaymentState -> {
                // When the user backs out, the order is cancelled without the toast and error
                // event that showPaymentFailed adds.
                checkoutViewModel.cancelOrder()
                dismissAllowingStateLoss()
            }
            is PaymentEvent.Completed -> handleStatus(paymentViewModel.orderId ?: event.paymentId ?: "")
            is VenmoState -> showPaymentFailed()
            else -> Unit
        }
    }

    /**
     * The value is in minor units, so a price of 4.99 gives value 499; with no price calculation
     * the currency is empty and the value 0.
     */
    private fun googlePayAmount(): Amount = Amount().apply {
        currency = priceCalculation?.currency ?: ""
        value = priceCalculation?.minorUnits ?: 0
    }

    private fun adyenEnvironment(): Environment = Environment.TEST

    private fun clientKey(): String = getString(R.string.adyen_client_key)

    /**
     * For a stored card, stored is true and the form hides the field that offers to store the
     * card.
     */
    private fun cardConfiguration(stored: Boolean): CardConfiguration =
        CardConfiguration.Builder(requireContext(), clientKey())
            .setEnvironment(adyenEnvironment())
            .setShowStorePaymentField(!stored)
            .build()

    /**
     * Only one component view is shown at a time, because the container is emptied before each new
     * form.
     */
    private fun showCard(component: CardComponent, showZipcode: Boolean) {
        setLoading(false)
        cardComponent = component
        val cardView = CardView(requireContext())
        binding.componentContainer.removeAllViews()
        binding.componentContainer.addView(cardView)
        cardView.attach(component, viewLifecycleOwner)
        // The zip field shows only when the method asks for it.
        binding.textInput.visibility = if (showZipcode) View.VISIBLE else View.GONE
        // The state observer gets the component and the zip flag; errors go to a separate
        // observer, and both stop with the view lifecycle.
        component.observe(viewLifecycleOwner, CardStateObserver(this, component, showZipcode))
        component.observeErrors(viewLifecycleOwner, ComponentErrorObserver(this))
    }

    private fun showBcmc(method: PaymentMethod) {
        setLoading(false)
        val config = BcmcConfiguration.Builder(requireContext(), clientKey()).setEnvironment(adyenEnvironment()).build()
        val component = BcmcComponent.PROVIDER.get(this, method, config)
        val view = BcmcView(requireContext())
        binding.componentContainer.removeAllViews()
        binding.componentContainer.addView(view)
        view.attach(component, viewLifecycleOwner)
        // Unlike the card form, the Bancontact form shows the store-card box.
        binding.storeCardCheckBox.visibility = View.VISIBLE
        component.observe(viewLifecycleOwner, PaymentStateObserver2(this))
        component.observeErrors(viewLifecycleOwner, BcmcErrorObserver(this))
    }

    private fun showIdeal(method: PaymentMethod) {
        setLoading(false)
        val config = IdealConfiguration.Builder(requireContext(), clientKey()).setEnvironment(adyenEnvironment()).build()
        val component = IdealComponent.PROVIDER.get(this, method, config)
        val view = IdealSpinnerView(requireContext())
        binding.componentContainer.removeAllViews()
        binding.componentContainer.addView(view)
        view.attach(component, viewLifecycleOwner)
        component.observe(viewLifecycleOwner, IdealStateObserver(this))
        component.observeErrors(viewLifecycleOwner, IdealErrorObserver(this))
    }

    private fun showMbway(method: PaymentMethod) {
        setLoading(false)
        val config = MBWayConfiguration.Builder(requireContext(), clientKey()).setEnvironment(adyenEnvironment()).build()
        val component = MBWayComponent.PROVIDER.get(this, method, config)
        val view = MBWayView(requireContext())
        binding.componentContainer.removeAllViews()
        binding.componentContainer.addView(view)
        view.attach(component, viewLifecycleOwner)
        component.observe(viewLifecycleOwner, MbwayStateObserver(this))
        component.observeErrors(viewLifecycleOwner, MbwayErrorObserver(this))
    }

    private fun showQrCode(event: QrActionAction) {
        setLoading(false)
        val config = QRCodeConfiguration.Builder(requireContext(), clientKey()).setEnvironment(adyenEnvironment()).build()
        // This component is built from the application, not from a payment method, and the details
        // it produces go to sendDetails.
        val component = QRCodeComponent.PROVIDER.get(this, requireActivity().application, config)
        val view = QRCodeView(requireContext())
        binding.componentContainer.removeAllViews()
        binding.componentContainer.addView(view)
        view.attach(component, viewLifecycleOwner)
        component.observe(viewLifecycleOwner) { sendDetails(it) }
        component.observeErrors(viewLifecycleOwner, QRCodeErrorObserver(this))
        // The QR flow starts only after the view and observers are in place.
        component.handleAction(requireActivity(), event.action)
    }

    private fun handleRedirect(event: RedirectAction) {
        val config = RedirectConfiguration.Builder(requireContext(), clientKey()).setEnvironment(adyenEnvironment()).build()
        // Built and observed with the activity as owner rather than this fragment's view, so the
        // redirect result can still be delivered to sendDetails if this view is destroyed while
        // the user is away.
        val component = RedirectComponent.PROVIDER.get(requireActivity(), requireActivity().application, config)
        redirectComponent.value = component
        component.observe(requireActivity()) { sendDetails(it) }
        // The payment leaves the app here: kept so the screen can resume it when the app is opened
        // again through its return URL.
        AppSettings.savePaymentInfo(
            AppSettings.PaymentInfo(
                checkoutViewModel.item,
                paymentViewModel.orderId,
                paymentViewModel.savedStateHandle.get<String>("paymentId"),
                paymentMethods?.paymentProvider,
                returnUrl
            )
        )
        // Runs after the payment info is saved, since this call sends the user out of the app.
        component.handleAction(requireActivity(), event.action)
    }

    /** The details a provider returned after an action go back to the backend as an additional authorization. */
    private fun sendDetails(data: ActionComponentData) {
        // Nothing is sent without both an order id and a payment id; the payment id comes from the
        // view model's saved state.
        val orderId = paymentViewModel.orderId ?: return
        val paymentId = paymentViewModel.savedState.get<String>("paymentId") ?: return
        showProgress()
        val payload = AuthorizationPayload(
            paymentType = paymentMethods?.paymentType?.name,
            type = "adyenAdditionalAuthorizationPayload",
            payload = ActionComponentData.SERIALIZER.serialize(data).toString()
        )
        // Launched in the view model's scope, so it outlives this sheet's view and stops only when
        // the view model is cleared.
        paymentViewModel.viewModelScope.launch {
            sendAdditionalAuthCoroutine(paymentViewModel, orderId, paymentId, payload)
        }
    }

    /**
     * Builds a payload with only the type; a method of type X gives {"type":"X"}.
     */
    private fun methodPayload(method: PaymentMethod): String =
        JSONObject().put("type", method.type).toString()

    private fun submitRedirectPayment(payload: String) {
        showProgress()
        submitPayment(
            AuthorizationPayload(
                paymentType = paymentMethods?.paymentType?.name,
                type = "adyenAuthorizationPayload",
                payload = payload
            )
        )
    }

    /**
     * Vouchers carry no payload, and the payment type comes from the method passed in rather than
     * the selected one.
     */
    private fun submitVoucher(method: PaymentMethods) {
        showProgress()
        submitPayment(
            AuthorizationPayload(
                paymentType = method.paymentType?.name,
                type = "voucherAuthorizationPayload"
            )
        )
    }

    /**
     * The result goes to BiometricAuthCallback together with the method, and the negative button
     * offers the CVC instead.
     */
    private fun showBiometricPrompt(method: PaymentMethods) {
        val prompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(requireContext()),
            BiometricAuthCallback(this, method)
        )
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.payment_biometrics_title))
            .setNegativeButtonText(getString(R.string.payment_biometrics_use_cvc))
            .build()
        prompt.authenticate(info)
    }

    fun setPaymentTitle(titleResId: Int, price: String) {
        binding.tvTitle.text = getString(titleResId)
        // The pay button shows the price through a format string, for example "Pay %s" with
        // "€4.99".
        binding.btnPay.text = getString(R.string.payment_pay_amount, price)
    }

    /** Shows the pay button for the current method again, with the loading state cleared. */
    fun refreshState() {
        binding.btnPay.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Shows the popup spinner and disables the pay button while a submit is being prepared.
     */
    fun prepareSubmit() {
        showLoading()
        binding.btnPay.isEnabled = false
    }

    fun submitPayment(payload: AuthorizationPayload) {
        // With no selected method, the order is cancelled and the sheet closed instead of
        // submitting.
        val method = paymentMethods ?: run {
            finishWithError()
            return
        }
        paymentViewModel.submitPayment(payload, method, returnUrl, startTime, idempotencyKey)
    }

    fun showProgress() {
        setLoading(true)
    }

    /**
     * This popup is separate from the inline progress bar that setLoading toggles;
     * setLoading(false) also dismisses the popup.
     */
    fun showLoading() {
        if (loadingPopup == null) loadingPopup = LoadingPopup(requireContext())
        loadingPopup?.showAtView(view)
    }

    fun setLoading(loading: Boolean) {
        // Observers and callbacks can arrive after the view is gone, so this returns before
        // touching binding.
        if (view == null) return
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // INVISIBLE keeps the button's space in the layout while the progress bar is shown.
        binding.btnPay.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        if (!loading) loadingPopup?.dismissPopup()
    }

    /** Back to the method's form after a failed attempt. */
    fun resetState(state: PaymentEvent?) {
        setLoading(false)
        // Resets paidHasBeenCalled to false in saved state; a non-null state is emitted again as
        // an event, so handleEvent shows that method's form, while Retry passes null.
        paymentViewModel.savedState.set("paidHasBeenCalled", false)
        binding.btnPay.isEnabled = false
        state?.let { paymentViewModel.events.value = it }
    }

    /**
     * The wallet app's answer: a nonce is paid with like any other method, an error shows the
     * payment as failed.
     */
    fun deliverResult(nonce: VenmoAccountNonce? = null, error: Exception? = null) {
        // A nonce takes precedence over an error; with neither, nothing happens.
        if (nonce != null) {
            submitPayment(AuthorizationPayload(paymentType = "VENMO", type = "braintreeAuthorizationPayload", payload = nonce.string))
        } else if (error != null) {
            showPaymentFailed()
        }
    }

    /**
     * Shows a toast, tracks the failure with the payment type and order id, then cancels the order
     * and closes the sheet.
     */
    fun showPaymentFailed() {
        setLoading(false)
        Toast.makeText(requireContext(), R.string.payment_error_description_generic, Toast.LENGTH_LONG).show()
        paymentViewModel.trackEvent(
            AnalyticsEvent.CORE_PURCHASE_ERROR,
            mapOf("Type" to paymentMethods?.paymentType?.name, "Order_Id" to paymentViewModel.orderId)
        )
        checkoutViewModel.cancelOrder()
        dismissAllowingStateLoss()
    }

    /**
     * Same ending as showPaymentFailed, without the toast or analytics event.
     */
    fun finishWithError() {
        setLoading(false)
        checkoutViewModel.cancelOrder()
        dismissAllowingStateLoss()
    }

    /** The order is paid: post-purchase takes over. */
    fun handleStatus(orderId: String) {
        // Returns without opening post-purchase when the fragment is no longer attached to an
        // activity.
        loadingPopup?.dismissPopup()
        val activity = activity ?: return
        startActivity(Intent(activity, PostPurchaseActivity::class.java).apply {
            putExtra("RECEIPT_ID", orderId)
            putExtra("IS_DONATION", requireArguments().getBoolean("isDonation", false))
            putExtra("IS_MANUFACTURE", checkoutViewModel.isManufacturer())
            // What the success screen reads: the item's link to share, a charity item, the bags bought.
            putExtra("SHARING_URL", checkoutViewModel.item?.sharingUrl)
            putExtra("IS_CHARITY", checkoutViewModel.isCharityItem())
            // QUANTITY carries the checkout step, which is the quantity chosen there.
            putExtra("QUANTITY", checkoutViewModel.step)
        })
        dismissAllowingStateLoss()
    }

    /** The Google Pay screen's answer, passed on by the activity (request code 1245). */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        // Older observers are removed first so that one result leads to one submit; an invalid
        // state submits nothing, and with no component only the loading state is cleared.
        googlePayComponent?.let { component ->
            component.removeObservers(this)
            component.observe(this) { state ->
                if (state.isValid) {
                    submitPayment(
                        AuthorizationPayload(
                            paymentType = paymentMethods?.paymentType?.name,
                            type = "adyenAuthorizationPayload",
                            payload = com.adyen.checkout.components.model.payments.request.PaymentMethodDetails.SERIALIZER
                                .serialize(state.data.paymentMethod!!).toString()
                        )
                    )
                }
            }
            // The result is handed over after the observer is attached, so the state it produces
            // reaches that observer.
            component.handleActivityResult(resultCode, data)
        } ?: setLoading(false)
    }
}
