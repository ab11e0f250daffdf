/*
 * Runs a bottom-sheet checkout for one item in three steps: an info step (allergens, pickup date
 * and packaging notes), an order step (quantity or donation tier, price breakdown, buy button) and
 * a payment-options list. The arguments set by the Factory constructors choose the starting step
 * and whether a pending order is cancelled first. The view model fetches payment methods and
 * prices, and its LiveData observers drive the UI. Step changes go through showStep, which fades
 * out the current view in `steps` and hands off to a transition-end listener. A purchase ends by
 * dismissing this sheet and opening PaymentFragment, while failures call resetCheckoutState, which
 * cancels the order and goes back to step 1.
 */
package app.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionManager
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.ListOptionType
import checkout.continuations.fetchPaymentMethods
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.response.PaymentMethodsState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.analytics.AnalyticsEvent
import app.sheet.FakePaymentMethodPopup
import app.sheet.ConfirmPopup
import app.sheet.ErrorViewFragment
import app.sheet.IconView
import app.bottomsheet.BottomSheetShowListener as SheetShowListener
import app.bottomsheet.ExpandCollapseClickListener as FragmentClickListener
import app.bottomsheet.ViewSwitchListener as StepTransitionEnd
import app.sheet.ReservationAlertView as InfoRowView
import app.sheet.LoadingPopup
import app.sheet.ManufactureDialogFragment
import app.databinding.CheckoutBinding
import app.ui.util.AnimatorCallbacks
import app.ui.util.ClickableUrlSpan
import app.ui.util.dpToPx as dp
import app.ui.util.formatDate
import app.ui.util.formatPickupTime
import app.ui.util.formatTime15h59
import app.ui.util.getItemName
import app.ui.util.isBlankOrNull
import app.ui.util.isToday
import app.ui.util.parseTimestamp
import app.ui.util.showError
import app.util.hasItems
import app.ui.extensions.sanitizeUrl
import app.ui.extensions.setOnSafeClickListener
import app.ui.extensions.setVisible
import app.ui.util.format
import app.googlepay.GooglePayConfigFactory
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException

/**
 * Besides the bottom-sheet base, this class is the listener for the popup and for the manufacturer
 * dialog. The loading observer builds that dialog with this fragment as its argument, and the
 * overrides near the buy logic answer those callbacks.
 */
class EmbeddedCheckoutDialogFragment : BottomSheetFragmentBase(),
    FakePaymentMethodPopup.ApeListener,
    ManufactureDialogFragment.CheckoutDialogListener {

    /**
     * Created on first access. The three getter objects, each given this fragment, supply the
     * store, the creation extras and the factory that createViewModelLazy needs.
     */
    val viewModel: EmbeddedCheckoutViewModel by createViewModelLazy(
        EmbeddedCheckoutViewModel::class,
        FragmentViewModelStoreGetter(this),
        FragmentCreationExtrasGetter(this),
        FragmentViewModelFactoryGetter(this)
    )

    /**
     * The list index is the step number: 0 is the allergens/info layout, 1 the checkout layout and
     * 2 the payment options. onViewCreated fills it, and showStep indexes it with both the target
     * step and curStep, so a call before it is filled, or with a step outside 0..2, throws
     * IndexOutOfBoundsException.
     */
    val steps: MutableList<View> = mutableListOf()

    /**
     * Set by resetCheckoutState. The cancel-order observer shows its outcome popups only while
     * this is true and then clears it, so a reset with cancel = false cancels without telling the
     * user. errorObserver checks viewModel.cancelRequested, which is a separate flag.
     */
    var cancelRequested = false
    /**
     * Wall-clock milliseconds, stamped when the payment step starts (loading observer,
     * onPurchaseRequested) and handed to PaymentFragment under "orderCreatedAt".
     */
    var orderCreatedAt = 0L
    /**
     * Non-null only between onCreateView and onDestroyView. Methods that use binding!! throw if
     * called outside that window, while those using binding?. do nothing.
     */
    var binding: CheckoutBinding? = null
    var paymentAdapter: PaymentMethodAdapter? = null
    var voucherDialog: FakePaymentMethodPopup? = null
    /**
     * Kept so the loading observer opens at most one manufacturer dialog at a time.
     * resetCheckoutState dismisses it and sets it back to null so a later load can open a new one.
     */
    var manufactureDialog: ManufactureDialogFragment? = null
    /**
     * Created on first use by showLoadingIndicator and then reused. Almost every result path, and
     * every showStep call, dismisses it.
     */
    var loadingDialog: LoadingPopup? = null
    var item: Item? = null
    /**
     * When set, showStep moves the sheet to the half-expanded state on each step change.
     */
    var bottomSheet: BottomSheetBehavior<View>? = null
    /**
     * Starts at DEFAULT_STEP (0, the info step). Back handling reads it to decide what back means,
     * and showStep reads it to find the view to fade out.
     */
    var curStep = DEFAULT_STEP

    // The step shown now, as the step animations set it
    var currentStep: Int
        get() = curStep
        set(value) {
            // Only a pass-through to curStep: assigning it changes no visibility and runs no
            // animation.
            curStep = value
        }

    /**
     * CancellationException, which cancelled coroutines raise, is ignored so a cancelled job shows
     * no error. For any other error it closes the loader and resets (cancelling the order
     * silently) unless the view model already has a cancel in progress, then clears that flag,
     * returns to step 1 and shows the error. When the reset runs, showStep(1) is requested twice.
     */
    val errorObserver = Observer<Throwable> {
        if (it !is CancellationException) {
            loadingDialog?.dismissPopup()
            if (!viewModel.cancelRequested) resetCheckoutState(cancel = false)
            viewModel.cancelRequested = false
            showStep(1)
            requireContext().showError(it)
        }
    }

    /**
     * Every constructor builds a sheet that is not cancelable and stores the item, the entry
     * source and the return URL. At most one extra key ("should_cancel", "fillerType",
     * "no_provider_installed" or "user_aborted") picks the start path that onViewCreated reads.
     */
    companion object Factory {

        const val DEFAULT_STEP = 0

        /**
         * Opens directly at the checkout step and cancels the pending order after a delay.
         * showDialog becomes the cancel flag, so it decides whether the user sees the cancel
         * outcome.
         */
        fun newInstanceCancel(item: Item?, enterFrom: String?, returnUrl: String?, showDialog: Boolean): EmbeddedCheckoutDialogFragment = EmbeddedCheckoutDialogFragment().apply {
            isCancelable = false
            arguments = Bundle().apply {
                putParcelable("item", item)
                putString("enter_from", enterFrom)
                putString("return_url", returnUrl)
                putBoolean("should_cancel", true)
                putBoolean("show_dialog", showDialog)
            }
        }

        /**
         * Starts at step 0 like a normal checkout. The "fillerType" key is the same one the
         * purchase-started event reads from viewModel.state as its Source.
         */
        fun newInstanceWithFiller(
            item: Item?,
            enterFrom: String?,
            returnUrl: String,
            fillerType: String?
        ): EmbeddedCheckoutDialogFragment = EmbeddedCheckoutDialogFragment().apply {
            isCancelable = false
            arguments = Bundle().apply {
                putParcelable("item", item)
                putString("enter_from", enterFrom)
                putString("return_url", returnUrl)
                putString("fillerType", fillerType)
            }
        }

        /**
         * Opens at step 1 and resets 100 ms later without an outcome popup.
         */
        fun newInstanceNoProvider(item: Item?, enterFrom: String?, returnUrl: String?): EmbeddedCheckoutDialogFragment = EmbeddedCheckoutDialogFragment().apply {
            isCancelable = false
            arguments = Bundle().apply {
                putParcelable("item", item)
                putString("enter_from", enterFrom)
                putString("return_url", returnUrl)
                putBoolean("no_provider_installed", true)
            }
        }

        /**
         * Same as the no-provider path except that the silent reset is posted after 500 ms instead
         * of 100 ms.
         */
        fun newInstanceUserAborted(item: Item?, enterFrom: String?, returnUrl: String?): EmbeddedCheckoutDialogFragment = EmbeddedCheckoutDialogFragment().apply {
            isCancelable = false
            arguments = Bundle().apply {
                putParcelable("item", item)
                putString("enter_from", enterFrom)
                putString("return_url", returnUrl)
                putBoolean("user_aborted", true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated without attaching it; the dialog base attaches the returned root.
        val view = inflater.inflate(R.layout.embedded_checkout, container, false)
        binding = CheckoutBinding.bind(view)
        return binding!!.root
    }

    /**
     * Adds the show listener and a back callback tied to this fragment's lifecycle. Because the
     * callback stays enabled, every back press while the sheet is shown goes here instead of
     * closing the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(SheetShowListener(this))

        (dialog as BottomSheetDialog).onBackPressedDispatcher.addCallback(this) {
            loadingDialog?.dismissPopup()

            // Step 0: back is consumed and nothing happens. Step 1: the quantity step is set back
            // to 1 and the sheet closes. Step 2 or higher: both buttons are re-enabled and
            // resetCheckoutState cancels silently and returns to step 1. For example, back on the
            // payment list goes to checkout, and a second back closes the sheet.
            val step = curStep
            if (step != 0) {
                if (step > 1) {
                    setBuyEnabled(true)
                    setPaymentOtherEnabled(true)
                    resetCheckoutState(cancel = false)
                } else {
                    viewModel.step = 1
                    dismiss()
                }
            }
        }
        return dialog
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not held. Any binding!! call after
        // this point throws.
        super.onDestroyView()
        binding = null
    }

    /**
     * Reads the arguments, builds the info rows, picks the start step, registers every observer,
     * fills the store, item, pickup and terms text, then loads payment methods or reuses cached
     * ones, and finally logs purchase start. It dismisses at once if the item or return URL is
     * missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        item = requireArguments().getParcelable("item")
        val returnUrl = requireArguments().getString("return_url")
        viewModel.isDonation = requireArguments().getString("enter_from") == "donation"
        // A donation wins over a manufacturer item, so an item that is both is logged as
        // "DONATION".
        val purchaseFlow = when {
            viewModel.isDonation -> "DONATION"
            viewModel.isManufacturer() -> "DELIVERY"
            else -> "MAGIC_BAG"
        }
        viewModel.analyticsManager.setAmplitudeUserAttributes(mapOf("Current_Purchase_Flow" to purchaseFlow))

        val restoredItem = item
        // Both values are required: the item feeds every row below, and openPaymentFragment reads
        // the return URL with !!.
        if (restoredItem == null || returnUrl == null) {
            dismiss()
            return
        }

        // The item is copied into the view model's state under "item" before any view-model reads
        // that depend on it.
        viewModel.state.set("item", restoredItem)

        binding!!.btnAllergensPositive.setOnClickListener(FragmentClickListener(this, 0))

        // Closing from the allergens step dismisses the whole sheet and logs that the allergen
        // screen was closed.
        binding!!.btnGoBack.setOnSafeClickListener {
            dismiss()
            viewModel.trackEvent(AnalyticsEvent.ACTION_ALLERGEN_SCREEN_CLOSED, null)
        }

        // Manufacturer items always use a fixed title. Other items use the server title only when
        // shownOnCheckout is true and the title is non-null, and otherwise fall back to the
        // generic title.
        val allergiesTitle = if (!viewModel.isManufacturer()) {
            val allergensInfo = item?.information?.allergensInfo
            if (allergensInfo != null && allergensInfo.shownOnCheckout && allergensInfo.title != null) {
                allergensInfo.title!!
            } else {
                getString(R.string.allergens_popup_title)
            }
        } else {
            getString(R.string.mnu_allergens_popup_title_manufacture)
        }

        // For non-manufacturer items the text is chosen in this order: server description, then a
        // text that refers to a link when only a URL is given, then the default text. Each option
        // requires shownOnCheckout.
        val allergiesDescription = if (!viewModel.isManufacturer()) {
            val allergensInfo = item?.information?.allergensInfo
            if (allergensInfo != null && allergensInfo.shownOnCheckout && allergensInfo.description != null) {
                allergensInfo.description!!
            } else if (allergensInfo != null && allergensInfo.shownOnCheckout && allergensInfo.url != null) {
                getString(R.string.allergens_popup_text_with_url)
            } else {
                getString(R.string.allergens_popup_text_v2)
            }
        } else {
            getString(R.string.mnu_allergens_popup_text_v2)
        }

        // Manufacturer items use, in order, the item's food-info URL, the manufacturer terms URL
        // from app settings, or a sanitized empty string. Other items use the allergen URL only
        // when shownOnCheckout is true, so the value can be null.
        val allergiesUrl = if (viewModel.isManufacturer()) {
            item?.information?.manufacturerInformation?.foodInfoUrl
                ?: viewModel.userRepository.getAppSettings().manufacturerTermsUrl?.sanitizeUrl()
                ?: "".sanitizeUrl()
        } else {
            item?.information?.allergensInfo?.takeIf { it.shownOnCheckout }?.url
        }

        // This first row is always added. The trailing number differs by row kind: 0 here, 1 for
        // the pickup-date row and 2 for the packaging rows.
        binding!!.llAllergensList.addView(
            InfoRowView(
                requireActivity(),
                R.drawable.system_icon_magic_bag,
                allergiesTitle,
                allergiesDescription,
                0,
                allergiesUrl,
                viewModel.isManufacturer(),
                item?.information?.itemId ?: "",
                item?.store?.store_id ?: ""
            )
        )

        item?.let {
            // The date row appears only when pickup does not start today. Its text is filled with
            // the formatted date and the formatted start time of the interval.
            if (!isToday(it.pickupInterval.intervalStart)) {
                binding!!.llAllergensList.addView(
                    InfoRowView(
                        requireActivity(),
                        R.drawable.system_icon_clock_outline,
                        getString(R.string.item_view_directions_certain_date_alert_header),
                        getString(
                            R.string.item_view_directions_certain_date_alert_description,
                            requireContext().formatDate(item!!.pickupInterval.intervalStart),
                            item!!.pickupInterval.intervalStart.parseTimestamp().formatTime15h59()
                        ),
                        1
                    )
                )
            }

            // Only three packaging options add a row, and two of them share an icon. Any other
            // option adds nothing.
            when (item!!.information.packagingOption) {
                PackagingOptions.MUST_BRING_PACKAGING -> binding!!.llAllergensList.addView(
                    InfoRowView(
                        requireActivity(),
                        R.drawable.ic_recycler,
                        getString(R.string.item_view_directions_packaging_alert_header),
                        getString(R.string.item_view_directions_packaging_alert_description),
                        2
                    )
                )

                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> binding!!.llAllergensList.addView(
                    InfoRowView(
                        requireActivity(),
                        R.drawable.ic_packaging_fee_info,
                        getString(R.string.item_view_packaging_additional_charge_alert_title),
                        getString(R.string.item_view_packaging_additional_charge_alert_description),
                        2
                    )
                )

                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> binding!!.llAllergensList.addView(
                    InfoRowView(
                        requireActivity(),
                        R.drawable.ic_packaging_fee_info,
                        getString(R.string.item_view_packaging_additional_mandated_charge_alert_title),
                        getString(R.string.item_view_packaging_additional_mandated_charge_alert_description),
                        2
                    )
                )

                else -> Unit
            }
        }

        steps.apply {
            // The order is the step numbering that showStep relies on: allergens 0, checkout 1,
            // payment options 2.
            add(binding!!.llAllergens)
            add(binding!!.llCheckout)
            add(binding!!.llPaymentOptions)
        }

        // The refresh and the reset are posted to the main looper, so they run after onViewCreated
        // returns, when the cancel-order and error observers further down are already registered.
        // The view is switched to checkout right away so step 1 shows while the reset is pending.
        if (requireArguments().getBoolean("should_cancel", false)) {
            Handler(Looper.getMainLooper()).postDelayed({ refresh() }, 100)
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            curStep = 1
            val showDialog = requireArguments().getBoolean("show_dialog", false)
            Handler(Looper.getMainLooper()).postDelayed({
                resetCheckoutState(cancel = showDialog)
            }, 500)
        } else if (requireArguments().getBoolean("no_provider_installed", false)) {
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            curStep = 1
            Handler(Looper.getMainLooper()).postDelayed({ resetCheckoutState(cancel = false) }, 100)
        } else if (requireArguments().getBoolean("user_aborted", false)) {
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            curStep = 1
            Handler(Looper.getMainLooper()).postDelayed({ resetCheckoutState(cancel = false) }, 500)
        } else {
            // A fresh checkout starts on the info step, which the layout shows by default.
            curStep = DEFAULT_STEP
        }

        // Both buy buttons run the same buy logic. The Google Pay button is nullable in the
        // binding, so if the layout has no such button it gets no listener.
        binding!!.btnBuy.setOnSafeClickListener {
            onBuyClicked()
        }

        binding!!.btnGooglePayBlack?.root?.setOnSafeClickListener {
            onBuyClicked()
        }

        // Shows the loader and disables the button to block repeat taps. Refreshing with false has
        // the view model load the method list rather than pay with a default.
        binding!!.btnPaymentOther.setOnSafeClickListener {
            showLoadingIndicator()
            setPaymentOtherEnabled(false)
            viewModel.trackEvent(
                AnalyticsEvent.ACTION_SELECT_OTHER_PAYMENT_METHOD,
                mutableMapOf<String, Any?>("Item_Type" to viewModel.item?.itemTypeForTrackingValue())
            )
            viewModel.refreshPaymentMethods(false)
        }

        // The loader is always dismissed, but the outcome is shown only when the cancel was
        // requested with cancel = true. For example, SUCCESS opens the canceled dialog and
        // ALREADY_ABORTED shows an error popup. Other states show nothing. The flag is cleared
        // either way.
        viewModel.cancelOrderStateLiveData.observe(viewLifecycleOwner, Observer {
            loadingDialog?.dismissPopup()
            if (!cancelRequested) return@Observer

            when (it) {
                AbortState.SUCCESS -> showOrderCanceledDialog()
                AbortState.ALREADY_ABORTED -> showErrorMessage(R.string.cancel_order_error_already_cancelled)
                AbortState.CANNOT_ABORT_PAID_ORDER -> showErrorMessage(R.string.cancel_order_error_deadline_exceeded)
                else -> Unit
            }
            cancelRequested = false
        })

        viewModel.getErrorLiveData().observe(viewLifecycleOwner, errorObserver)

        // Maps the order-creation state to the error sheet's title and message. SALE_CLOSED also
        // sets a button text, and any unmatched state gets the unknown-state texts. Whatever the
        // value, an ErrorViewFragment is shown and the sheet returns to step 1.
        viewModel.paymentLiveData.observe(viewLifecycleOwner, Observer {
            loadingDialog?.dismissPopup()
            val builder = Bundle()

            when (it) {
                CreateOrderResponse.CreateOrderState.SOLD_OUT -> {
                    builder.apply {
                        putInt("title", R.string.reservation_error_title_sold_out)
                        putInt("message", R.string.reservation_error_description_sold_out)
                    }
                }

                CreateOrderResponse.CreateOrderState.SALE_CLOSED -> {
                    builder.apply {
                        putInt("title", R.string.reservation_error_title_sale_closed)
                        putInt("message", R.string.reservation_error_description_sale_closed)
                        putInt("button_text", R.string.reservation_error_btn_sale_closed)
                    }
                }

                CreateOrderResponse.CreateOrderState.USER_BLOCKED -> {
                    builder.apply {
                        putInt("title", R.string.reservation_error_title_user_blocked)
                        putInt("message", R.string.reservation_error_description_user_blocked)
                    }
                }

                CreateOrderResponse.CreateOrderState.OVER_USER_WINDOW_LIMIT -> {
                    builder.apply {
                        putInt("title", R.string.reservation_error_title_over_user_limit)
                        putInt("message", R.string.reservation_error_description_over_user_limit)
                    }
                }

                CreateOrderResponse.CreateOrderState.INSUFFICIENT_STOCK -> {
                    builder.apply {
                        putInt("title", R.string.reservation_error_title_insufficient_stock)
                        putInt("message", R.string.reservation_error_description_insufficient_stock)
                    }
                }

                else -> {
                    builder.apply {
                        putInt("title", R.string.reservation_error_title_unknown_state)
                        putInt("message", R.string.reservation_error_description_unknown_state)
                    }
                }
            }

            val dialogFragment = ErrorViewFragment().apply { arguments = builder }
            dialogFragment.show(childFragmentManager, "error_view")
            showStep(1)
        })

        // Rebuilds the payment icon row. Each fake-door method gets its own icon from its first
        // small-icon URL. Other methods are deduplicated by icon resource through the set, so two
        // card methods with the same icon show only once. With more than three icons, a global
        // layout listener is attached with the resource ids.
        viewModel.priceLiveData.observe(viewLifecycleOwner, Observer { list ->
            binding!!.llPaymentMethods.removeAllViews()
            binding!!.llPaymentMethods.visibility = View.VISIBLE
            val ids = HashSet<Int>()
            for (method in list.orEmpty()) {
                if (method.paymentType == PaymentType.FAKE_DOOR) {
                    binding!!.llPaymentMethods.addView(IconView(requireActivity(), method.icons?.smallIcons?.get(0)?.url))
                    continue
                }
                ids.add(method.paymentType!!.iconResId)
            }

            for (iconRes in ids) {
                binding!!.llPaymentMethods.addView(IconView(iconRes, requireActivity()))
            }

            if (binding!!.llPaymentMethods.childCount > 3) {
                val llPaymentMethods = binding!!.llPaymentMethods
                llPaymentMethods.viewTreeObserver.addOnGlobalLayoutListener(IconRowLayoutListener(llPaymentMethods, this, ids))
            }
        })

        // Manufacturer items open the manufacturer dialog once and stop there. Otherwise true
        // picks the default method or the first in the list and opens the payment screen, and
        // false shows the options list (step 2). The non-manufacturer branches match
        // onPurchaseRequested.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            when {
                viewModel.isManufacturer() -> {
                    val activity = activity
                    if (activity != null && manufactureDialog == null) {
                        manufactureDialog = ManufactureDialogFragment(this@EmbeddedCheckoutDialogFragment)
                        manufactureDialog!!.show(activity.supportFragmentManager, "Manufacture")
                    }
                }

                it -> {
                    val selectedPaymentMethod = viewModel.defaultPaymentMethod ?: viewModel.getPaymentMethods()!![0]
                    orderCreatedAt = System.currentTimeMillis()
                    viewModel.selectPaymentMethod(selectedPaymentMethod)
                    openPaymentFragment(selectedPaymentMethod)
                }

                else -> {
                    loadingDialog?.dismissPopup()
                    orderCreatedAt = System.currentTimeMillis()
                    trackPaymentOptionsShown()
                }
            }
        })

        // A timeout shows a generic error popup whose OK closes the whole sheet.
        viewModel.timeoutLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                requireActivity().apply {
                    ConfirmPopup(this).apply {
                        setTitleRes(R.string.generic_err_undefined_error)
                        setPositiveTextRes(android.R.string.ok)
                        focusable = false
                        animated = true
                        anchorView = requireView()
                        setPositiveAction {
                            this@EmbeddedCheckoutDialogFragment.dismiss()
                        }
                        show()
                    }
                }
            }
        })

        // On success the used voucher row is removed from the adapter. An index of 1 or more
        // removes only that row. Index 0 followed by a header removes both rows, for example
        // [voucher, HEADER, card] becomes [card]. Otherwise index 0 is removed alone. On failure a
        // short toast appears.
        viewModel.voucherLiveData.observe(viewLifecycleOwner, Observer { (success, index) ->
            if (success) {
                TransitionManager.beginDelayedTransition(binding!!.llContainer, null)

                paymentAdapter?.run {
                    val paymentMethodItems = items
                    if (index >= 1) {
                        paymentMethodItems.removeAt(index)
                        notifyItemRemoved(index)
                    } else if (paymentMethodItems[index + 1].itemType == ListOptionType.HEADER) {
                        // Removing the first method also drops the header right after it
                        paymentMethodItems.removeAt(1)
                        paymentMethodItems.removeAt(0)
                        notifyItemRangeRemoved(0, 2)
                    } else {
                        paymentMethodItems.removeAt(index)
                        notifyItemRemoved(index)
                    }
                }

                TransitionManager.endTransitions(binding!!.llContainer)
            } else {
                Toast.makeText(requireContext(), getString(R.string.payment_methods_toast_unknown_error), Toast.LENGTH_SHORT).show()
            }
        })

        // SUCCESS fills the order step. UNKNOWN, NO_PAYMENT_METHODS_AVAILABLE and
        // USER_COUNTRY_NOT_SUPPORTED each show a popup with its own title whose OK closes the
        // sheet. Any other state does nothing.
        viewModel.wrapperLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                PaymentMethodsState.UNKNOWN -> {
                    requireActivity().apply {
                        ConfirmPopup(this).apply {
                            setTitleRes(R.string.generic_err_undefined_error)
                            setPositiveTextRes(android.R.string.ok)
                            focusable = false
                            animated = true
                            anchorView = requireView()
                            setPositiveAction {
                                this@EmbeddedCheckoutDialogFragment.dismiss()
                            }
                            show()
                        }
                    }
                }

                PaymentMethodsState.SUCCESS -> loadPaymentOptions()

                PaymentMethodsState.NO_PAYMENT_METHODS_AVAILABLE -> {
                    requireActivity().apply {
                        ConfirmPopup(this).apply {
                            setTitleRes(R.string.checkout_payment_method_no_available_methods)
                            setPositiveTextRes(android.R.string.ok)
                            focusable = false
                            animated = true
                            anchorView = requireView()
                            setPositiveAction {
                                this@EmbeddedCheckoutDialogFragment.dismiss()
                            }
                            show()
                        }
                    }
                }

                PaymentMethodsState.USER_COUNTRY_NOT_SUPPORTED -> {
                    requireActivity().apply {
                        ConfirmPopup(this).apply {
                            setTitleRes(R.string.checkout_payment_method_user_country_not_supported)
                            setPositiveTextRes(android.R.string.ok)
                            focusable = false
                            animated = true
                            anchorView = requireView()
                            setPositiveAction {
                                this@EmbeddedCheckoutDialogFragment.dismiss()
                            }
                            show()
                        }
                    }
                }

                else -> Unit
            }
        })

        val storeName = viewModel.getStoreName()
        // The store name is hidden for manufacturer items and when it is blank or null.
        if (!storeName.isBlankOrNull() && !viewModel.isManufacturer()) {
            binding!!.tvStoreName.text = storeName
        } else {
            binding!!.tvStoreName.visibility = View.GONE
        }

        viewModel.item?.let { itemInfo ->
            val name = requireContext().getItemName(itemInfo)
            if (name.isBlankOrNull()) {
                binding!!.tvItemName.visibility = View.GONE
            } else {
                binding!!.tvItemName.text = name
            }
        }

        // Runs only when the item has a state. A donation hides the pickup row, a manufacturer
        // item shows the estimated delivery text, and any other item shows the pickup time when it
        // has an interval.
        viewModel.item?.itemState?.let { itemState ->
            val interval = viewModel.item?.pickupInterval
            if (viewModel.isDonation) {
                binding!!.pickup.visibility = View.GONE
            } else if (viewModel.isManufacturer()) {
                binding!!.tvPickupTime.text = String.format(
                    getString(R.string.mnu_checkout_embedded_delivery_time),
                    item?.information?.manufacturerInformation?.estimatedDelivery
                )
            } else if (interval != null) {
                binding!!.tvPickupTime.text = requireContext().formatPickupTime(interval, itemState, false)
            }
        }

        val userRepository = viewModel.userRepository
        // A missing terms URL falls back to a sanitized empty string, so the format call always
        // gets a string argument.
        val termsUrl = userRepository.getAppSettings().termsUrl?.sanitizeUrl() ?: "".sanitizeUrl()
        val html = if (viewModel.isManufacturer()) {
            val manufactureTermsUrl = viewModel.userRepository.getAppSettings().manufacturerTermsUrl?.sanitizeUrl()
                ?: "".sanitizeUrl()
            // The two format arguments are a URL and a closing anchor tag. The HTML parser below
            // turns the resulting links into URLSpans.
            String.format(resources.getString(R.string.mnu_checkout_overview_terms), manufactureTermsUrl, "</a>")
        } else {
            String.format(resources.getString(R.string.checkout_view_terms_and_privacy_policy), termsUrl, "</a>")
        }

        // FROM_HTML_MODE_LEGACY needs API 24 (N). Older devices use the one-argument overload.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }

        val text = SpannableString(spanned)

        // Link color is set for all items. Manufacturer items also get 16 dp start and end
        // margins, written back so the layout applies them.
        binding?.let {
            it.tvTerms.setLinkTextColor(ContextCompat.getColorStateList(requireContext(), R.color.neutral_70))
            if (viewModel.isManufacturer()) {
                (binding!!.tvTerms.layoutParams as LinearLayout.LayoutParams).apply {
                    marginStart = 16.dp
                    marginEnd = 16.dp
                }.also { params ->
                    binding!!.tvTerms.layoutParams = params
                }
            }
        }

        // Route the links in the terms text through the app's own link handling
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val clickableSpan = ClickableUrlSpan(requireContext(), LegalLinkClickAction(this, span), span.url)

            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)

            // Start and end are read before the span is removed, because a removed span reports
            // -1. Removing first keeps only the app's span on that range, so a click does not also
            // fire the default URL handling.
            text.removeSpan(span)
            text.setSpan(clickableSpan, spanStart, spanEnd, 0)
        }

        // Without LinkMovementMethod the TextView does not pass touches to the clickable spans.
        binding!!.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding!!.tvTerms.text = text

        // Only whether the fee setting exists is used here, to show or hide the fee warning row.
        val bankTransactionFee = userRepository.getAppSettings().bankTransactionFee?.plus("%")
        binding!!.llFeeWarning.setVisible(bankTransactionFee != null)
        binding!!.ll3dsWarning.setVisible(userRepository.getAppSettings().showCardIssueWarning)

        // The buy button stays disabled until loadPaymentOptions, or showStep(1) with prices
        // loaded, enables it.
        setBuyEnabled(false)

        // Quantity arrows are disabled until prices arrive. Without price calculations or a method
        // list, the fetch runs in viewModelScope, so it is tied to the view model rather than this
        // view, and its results reach the UI through the observers above. Otherwise the cached
        // data fills the order step at once.
        if (viewModel.isCheckoutEnabled) {
            binding?.ivDecreaseQuantity?.apply {
                isClickable = false
                setImageResource(R.drawable.system_icon_decrease_disabled)
            }
            binding?.ivIncreaseQuantity?.apply {
                isClickable = false
                setImageResource(R.drawable.system_icon_increase_disabled)
            }
            if (!viewModel.priceCalculationsLoaded || viewModel.getPaymentMethods() == null) {
                showLoadingIndicator()
                val model = viewModel
                model.viewModelScope.launch {
                    model.fetchPaymentMethods()
                }
            } else {
                loadingDialog?.dismissPopup()
                loadPaymentOptions()
            }
        }

        // Donations skip the info step. Until prices are loaded, the price area shows a loader
        // instead of quantity and price.
        if (viewModel.isDonation) {
            curStep = 1
            binding!!.llAllergens.visibility = View.GONE
            binding!!.llCheckout.visibility = View.VISIBLE
            if (viewModel.priceCalculationsLoaded) {
                binding!!.quantityAndPrice.visibility = View.VISIBLE
                binding!!.priceLoader.visibility = View.GONE
            } else {
                binding!!.quantityAndPrice.visibility = View.GONE
                binding!!.priceLoader.visibility = View.VISIBLE
            }

            if (viewModel.isDonation) {
                // The first tier is preselected, so selectedQuantity starts at 1. Each tier button
                // has its own listener object.
                binding!!.donationOne.isChecked = true
                binding!!.donationTwo.isChecked = false
                binding!!.donationThree.isChecked = false

                binding!!.donationOne.setOnClickListener(PurchaseLimitClickListener(this, 0))
                binding!!.donationTwo.setOnClickListener(MultiClickListener(0, this))
                binding!!.donationThree.setOnClickListener(FragmentClickListener(this, 1))

                binding!!.tvTerms.visibility = View.GONE
                // Donations replace the quantity stepper with the tier selector and relabel the
                // section as a donation amount.
                binding!!.tvSelectQuantity.text = resources.getString(R.string.checkout_view_label_donation_amount)

                binding!!.donationQuantitySelector.visibility = View.VISIBLE
                binding!!.quantitySelector.visibility = View.GONE
            } else {
                binding!!.priceParts.visibility = View.GONE
                binding!!.line3.visibility = View.GONE
            }
        }

        // Logs purchase start with donation flag, source, item, store and item type. A missing
        // source is sent as an empty string.
        viewModel.trackEvent(
            AnalyticsEvent.CORE_PURCHASE_STARTED,
            mutableMapOf<String, Any?>(
                "Is_Donation" to viewModel.isDonation,
                "Source" to (viewModel.state.get<String>("fillerType") ?: ""),
                "Item_Id" to viewModel.item?.information?.itemId,
                "Store_Id" to viewModel.item?.store?.store_id,
                "Item_Type" to viewModel.item?.itemTypeForTrackingValue()
            )
        )

        // A second purchase-started event carries only the store name.
        viewModel.trackEvent(
            AnalyticsEvent.BRAZE_CORE_PURCHASE_STARTED,
            mutableMapOf<String, Any?>("Store_Name" to viewModel.getStoreName())
        )
    }

    /**
     * Mirrors the loading observer's non-manufacturer branches. With methods, it opens payment
     * with the default method or the first one, but a null list only stamps the time and opens
     * nothing. Without methods, it shows the options list.
     */
    override fun onPurchaseRequested(hasPaymentMethods: Boolean) {
        when {
            hasPaymentMethods -> {
                val selectedPaymentMethod = viewModel.defaultPaymentMethod ?: viewModel.getPaymentMethods()?.get(0)
                orderCreatedAt = System.currentTimeMillis()
                if (selectedPaymentMethod != null) {
                    viewModel.selectPaymentMethod(selectedPaymentMethod)
                    openPaymentFragment(selectedPaymentMethod)
                }
            }

            else -> {
                loadingDialog?.dismissPopup()
                orderCreatedAt = System.currentTimeMillis()
                trackPaymentOptionsShown()
            }
        }
    }

    /**
     * Resets silently: the order is cancelled but no outcome popup is shown.
     */
    override fun onCancelRequested() {
        resetCheckoutState(cancel = false)
    }

    /**
     * Dismisses the popup even after state saving and logs that the user went back without a
     * voucher.
     */
    override fun onCancel() {
        voucherDialog?.dismissAllowingStateLoss()
        viewModel.trackEvent(AnalyticsEvent.ACTION_APE_INTEREST, mutableMapOf<String, Any?>("Selected" to "Back_NoVoucher"))
    }

    override fun onConfirm() = Unit

    /**
     * Disables both buttons and shows the loader so a second tap cannot start a second order. The
     * method counts as saved when its provider is VOUCHER or its provider type is the saved-method
     * type, compared ignoring case; a null value compares false. The refresh flag tells the view
     * model whether a default method exists to pay with.
     */
    fun onBuyClicked() {
        setBuyEnabled(false)
        setPaymentOtherEnabled(false)
        showLoadingIndicator()
        val isSavedPaymentMethod =
            viewModel.defaultPaymentMethod?.paymentProvider.equals("VOUCHER", false) ||
                viewModel.defaultPaymentMethod?.providerType.equals("adyenSavedPaymentMethod", false)
        trackCheckoutReserve(isSavedPaymentMethod)
        viewModel.refreshPaymentMethods(viewModel.defaultPaymentMethod != null)
    }

    /**
     * Returns early when detached, because requireActivity and requireView would throw.
     */
    fun showErrorMessage(messageRes: Int) {
        if (!isAdded) return
        val popup = ConfirmPopup(requireActivity()).apply {
            setTitleRes(messageRes)
            setPositiveTextRes(android.R.string.ok)
            animated = true
            anchorView = requireView()
        }
        popup.show()
    }

    /**
     * The cancel flag is set before cancelOrder so that the observer sees it when the result
     * arrives. The manufacturer dialog is dropped so the next load can open a new one. Finally the
     * sheet returns to step 1.
     */
    fun resetCheckoutState(cancel: Boolean) {
        cancelRequested = cancel

        manufactureDialog?.dismissAllowingStateLoss()
        manufactureDialog = null

        viewModel.cancelOrder()
        showStep(1)
    }

    /**
     * Needs the view: binding!! throws after onDestroyView, whereas setBuyEnabled does nothing
     * then.
     */
    fun setPaymentOtherEnabled(enabled: Boolean) {
        binding!!.btnPaymentOther.apply {
            isClickable = enabled
            isEnabled = enabled
        }
    }

    fun setBuyEnabled(enabled: Boolean) {
        binding?.btnBuy?.apply {
            isClickable = enabled
            isEnabled = enabled
        }
    }

    /**
     * For donations the checked tier is the quantity (1, 2, or 3 when neither of the first two is
     * checked). Otherwise the stepper text is parsed, so text that is not a number throws
     * NumberFormatException. For example, "2" gives 2.
     */
    val selectedQuantity: Int
        get() = if (viewModel.isDonation) {
            when {
                binding!!.donationOne.isChecked -> 1
                binding!!.donationTwo.isChecked -> 2
                else -> 3
            }
        } else {
            binding!!.tvSelectedQuantity.text.toString().toInt()
        }

    /**
     * Without an item id it resets, returns to step 1 and shows a toast. Otherwise it packs the
     * method, the donation flag, the return URL, the order time, the item id and the payment token
     * into the arguments. It then dismisses this sheet and shows PaymentFragment on the activity's
     * fragment manager, since this sheet's child manager goes away with it.
     */
    fun openPaymentFragment(selectedPaymentMethod: PaymentMethods) {
        if (item?.information?.itemId == null) {
            loadingDialog?.dismissPopup()
            resetCheckoutState(cancel = false)
            showStep(1)
            Toast.makeText(requireContext(), getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
            return
        }
        val isDonation = viewModel.isDonation
        val returnUrl = requireArguments().getString("return_url")!!
        val createdAt = orderCreatedAt
        val itemId = item!!.information.itemId!!
        val brainTreeToken = viewModel.brainTreeToken
        val paymentFragment = PaymentFragment().apply {
            arguments = Bundle().apply {
                putParcelable("selectedPaymentMethod", selectedPaymentMethod)
                putBoolean("isDonation", isDonation)
                putString("returnUrl", returnUrl)
                putLong("orderCreatedAt", createdAt)
                putString("itemId", itemId)
                putString("brainTreeToken", brainTreeToken)
            }
        }
        dismissAllowingStateLoss()
        paymentFragment.show((requireActivity() as AppCompatActivity).supportFragmentManager, "EmbeddedPaymentFragment")
    }

    fun loadPaymentOptions() {
        // Shows the price for one unit first. The quantity is restored further down.
        showPriceBreakdown(viewModel.getPriceCalculation(1))

        val paymentMethodsList = viewModel.getPaymentMethods()
        // A null or empty method list stops here and leaves the loader showing. The observers run
        // this again after a later fetch.
        if (paymentMethodsList == null) return
        if (paymentMethodsList.isEmpty()) return

        loadingDialog?.dismissPopup()
        // The icon row appears only when there is more than one method.
        setPaymentMethodsVisible(paymentMethodsList.size > 1)

        // A missing availability counts as 0. Sold out shows the sold-out error sheet. Otherwise
        // the last chosen quantity is restored and clamped by updateQuantity.
        if ((viewModel.item?.itemsAvailable ?: 0) == 0) {
            val dialogFragment = ErrorViewFragment().apply {
                arguments = Bundle().apply {
                    putInt("title", R.string.reservation_error_title_sold_out)
                    putInt("message", R.string.reservation_error_description_sold_out)
                }
            }
            dialogFragment.show(childFragmentManager, "error_view")
            showStep(1)
        } else {
            updateQuantity(viewModel.step)
        }

        if (viewModel.isDonation) {
            // The three tiers are priced as quantities 1, 2 and 3. The value 0 assigned to
            // visibility below is View.VISIBLE.
            val inflatePrice = viewModel.getFormattedPrice(1)
            val approxPrice = viewModel.getFormattedPrice(2)
            val regularPrice = viewModel.getFormattedPrice(3)

            binding?.apply {
                donationOne.text = inflatePrice
                donationOne.textOn = inflatePrice
                donationOne.textOff = inflatePrice
                donationOne.visibility = 0

                donationTwo.text = approxPrice
                donationTwo.textOn = approxPrice
                donationTwo.textOff = approxPrice
                donationTwo.visibility = 0

                donationThree.text = regularPrice
                donationThree.textOn = regularPrice
                donationThree.textOff = regularPrice
                donationThree.visibility = 0
            }
            updateQuantity(1)
        } else {
            // Charity items are fixed at one unit with the quantity label hidden. Other items get
            // the stepper: decrease uses selectedQuantity - 1, and updateQuantity keeps it at
            // least 1.
            if (viewModel.isCharityItem()) {
                binding?.tvSelectQuantity?.visibility = View.GONE
                updateQuantity(1)
            } else {
                binding?.oldLayout?.visibility = View.VISIBLE
                binding?.ivDecreaseQuantity?.setOnClickListener { updateQuantity(selectedQuantity - 1) }
                binding?.ivIncreaseQuantity?.setOnClickListener(PurchaseLimitClickListener(this, 1))
            }
        }

        // The button setup below follows a fixed order: charity, then manufacturer, then voucher,
        // then saved method, then the Google Pay check. Only the first match applies.
        setBuyEnabled(true)
        val buyWithCardText = if (viewModel.isDonation) {
            getString(R.string.checkout_view_donate_button_with_card_nr)
        } else {
            getString(R.string.checkout_view_buy_button_pay_with_card_nr)
        }
        val buyText = if (viewModel.isDonation) {
            getString(R.string.checkout_view_donate_button)
        } else {
            getString(R.string.checkout_view_buy_button)
        }

        when {
            viewModel.isCharityItem() -> {
                setPaymentOtherVisible(false)
                setPaymentMethodsVisible(false)
                // The default becomes the first charity-provider method that is not fake-door. If
                // there is none, the previous default stays. The buy button then refreshes with
                // true, skipping onBuyClicked.
                viewModel.getPaymentMethods()?.filter {
                    it.paymentProvider != null && it.paymentProvider == "CHARITY" && it.paymentType != PaymentType.FAKE_DOOR
                }?.firstOrNull()?.let {
                    viewModel.defaultPaymentMethod = it
                }
                binding?.btnBuy?.setOnSafeClickListener {
                    viewModel.refreshPaymentMethods(true)
                }
                trackCheckoutReserve(false)

                viewModel.trackEvent(AnalyticsEvent.DEBUG_PAYMENTS_READY, mutableMapOf<String, Any?>("Type" to "Charity"))
            }

            viewModel.isManufacturer() -> {
                setPaymentOtherVisible(false)
                setPaymentMethodsVisible(false)
                val buttonText = getString(R.string.mnu_checkout_address_continue_btn)

                setPrimaryButtonText(buttonText)

                // For manufacturer items the button reads "continue" and refreshes with false,
                // which leads to the manufacturer dialog through the loading observer.
                binding?.btnBuy?.setOnSafeClickListener {
                    viewModel.refreshPaymentMethods(false)
                    trackCheckoutReserve(false)
                }

                viewModel.trackEvent(AnalyticsEvent.DEBUG_PAYMENTS_READY, mutableMapOf<String, Any?>("Type" to "Manufacture"))
            }

            viewModel.hasVoucherPaymentMethod() -> {
                setPaymentOtherVisible(true)
                setPaymentMethodsVisible(false)
                // The first voucher becomes the default, and its recurring display value, found by
                // payment type, is put into the pay-with text.
                viewModel.getVoucherPaymentMethods()?.firstOrNull()?.let { defaultPaymentMethod ->
                    viewModel.defaultPaymentMethod = defaultPaymentMethod

                    val formattedText = String.format(
                        buyWithCardText,
                        defaultPaymentMethod.recurringInfo?.getDisplayValue(defaultPaymentMethod.paymentType!!)
                    )
                    setPrimaryButtonText(formattedText)

                    viewModel.trackEvent(AnalyticsEvent.DEBUG_PAYMENTS_READY, mutableMapOf<String, Any?>("Type" to "Voucher"))
                }
            }

            viewModel.hasSavedPaymentMethod() -> {
                setPaymentOtherVisible(true)
                setPaymentMethodsVisible(false)
                // The first saved method becomes the default, and its display value is put into
                // the pay-with text.
                viewModel.getSavedPaymentMethods()?.firstOrNull()?.let { defaultPaymentMethod ->
                    viewModel.defaultPaymentMethod = defaultPaymentMethod

                    val formattedText = String.format(buyWithCardText, defaultPaymentMethod.displayValue)
                    setPrimaryButtonText(formattedText)

                    viewModel.trackEvent(AnalyticsEvent.DEBUG_PAYMENTS_READY, mutableMapOf<String, Any?>("Type" to "Saved_Card"))
                }
            }

            else -> {
                val callback = MultiConsumer(this, 0, buyText)

                // Looks for the first Google Pay method served through the payment-method provider
                // type. Its payload is parsed by the Adyen serializer, and a missing payload
                // throws on !!.
                val method = viewModel.getPaymentMethods()?.firstOrNull { method ->
                    method.paymentType == PaymentType.GOOGLEPAY && method.providerType == "adyenPaymentMethod"
                }

                val adyenPaymentMethod = if (method != null) {
                    PaymentMethod.SERIALIZER.deserialize(JSONObject(method.adyenPayload!!))
                } else {
                    null
                }

                // The availability check runs only above API 22 (LOLLIPOP_MR1). Otherwise the
                // callback receives false directly.
                if (adyenPaymentMethod != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    val priceCalculation = viewModel.getPriceCalculation(viewModel.step)
                    val priceIncludingTaxes = priceCalculation?.priceIncludingTaxes

                    // The amount is in minor units, so 3.99 in a two-decimal currency gives value
                    // 399. A missing price leaves currency "" and value 0, which the next check
                    // treats as unusable.
                    val price = Amount().apply {
                        currency = priceIncludingTaxes?.currency ?: ""
                        value = priceIncludingTaxes?.minorUnits ?: 0
                    }

                    // A usable price builds a Google Pay configuration and asks the component
                    // whether Google Pay is available. The answer reaches the same callback.
                    // Without a usable price, a toast appears and the callback gets false.
                    if (price.currency != "" && price.value != 0) {
                        val googlePayConfiguration = GooglePayConfigFactory(requireActivity(), this).create(price, true)
                        val application = requireActivity().application
                        GooglePayComponent.PROVIDER.isAvailable(application, adyenPaymentMethod, googlePayConfiguration, GooglePayAvailabilityCallback(this, method, callback))
                    } else {
                        Toast.makeText(requireContext(), R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                        callback.accept(false)
                    }
                } else {
                    callback.accept(false)
                }
            }
        }

        // A new adapter is built on every load and replaces the old one. The voucher observer
        // later edits this adapter's items.
        paymentAdapter = PaymentMethodAdapter(
            requireActivity(),
            viewModel.getPaymentMethodWrappers(),
            PaymentMethodSelectedAction(this),
            PaymentMethodSelectedHandler(this)
        )
        binding?.optionList?.adapter = paymentAdapter
        viewModel.trackCheckoutScreen(curStep)
    }

    /**
     * Checks exactly one toggle for i in 1..3. For any other value no toggle is checked, but
     * updateQuantity still clamps the quantity.
     */
    fun selectDonationTier(i: Int) {
        binding!!.donationOne.isChecked = i == 1
        binding!!.donationTwo.isChecked = i == 2
        binding!!.donationThree.isChecked = i == 3
        updateQuantity(i)
    }

    fun showPriceBreakdown(calculation: PriceCalculation?) {
        // Returns early without a calculation or an item, so the loader stays visible. The
        // visibility values 8 and 0 below are GONE and VISIBLE.
        if (calculation == null) return
        if (item == null) return

        binding!!.priceLoader.visibility = 8
        binding!!.quantityAndPrice.visibility = 0

        val priceLines = ArrayList<PriceLine>()
        // Subtotal and tax lines are added only when the item shows sales taxes and the
        // calculation has tax entries. For example, with taxes the rows are Subtotal, Sales tax,
        // Total; without them only Total.
        if (viewModel.item?.information?.showSalesTaxes!! && calculation.salesTaxes.hasItems()) {
            priceLines.add(PriceLine(resources.getString(R.string.checkout_view_label_subtotal_amount), calculation.priceExcludingTaxes.format(1), false))

            calculation.totalAppliedTaxes?.let {
                priceLines.add(PriceLine(getString(R.string.checkout_sales_tax), it.format(1), false))
            }
        }

        // The total is always added last, flagged so the adapter gives it the emphasized style.
        priceLines.add(PriceLine(resources.getString(R.string.checkout_view_label_total_amount), calculation.priceIncludingTaxes.format(1), true))

        binding!!.priceParts.adapter = PriceBreakdownAdapter(requireContext(), priceLines)

        if (!viewModel.isDonation) {
            // The stepper text comes from the calculation, and selectedQuantity later parses it
            // back.
            binding!!.tvSelectedQuantity.text = calculation.quantity.toString()
        }
    }

    /** Shows or hides the quick-pay row (Google Pay or the preferred method's button). */
    fun showQuickPay(show: Boolean) {
        binding?.quickPayContainer?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows or hides the default buy button. */
    fun showDefaultPay(show: Boolean) {
        binding?.btnBuy?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The default buy button, with the text for the method it pays with. */
    fun setupDefaultPayment(buyText: String) {
        // Also hides the loading view over the button area.
        setPrimaryButtonText(buyText)
        binding?.loadingView?.visibility = View.GONE
    }

    fun setPrimaryButtonText(formattedText: String) {
        // Made visible before the text is set, because setups can run while the button is hidden.
        binding?.btnBuy?.visibility = 0
        binding?.btnBuy?.text = formattedText
    }

    fun showOrderCanceledDialog() {
        // Skipped when detached, because requireView would throw.
        if (!isAdded) return
        val popup = ConfirmPopup(requireActivity()).apply {
            setTitleRes(R.string.order_has_been_canceled_popup_title)
            setDescriptionRes(R.string.order_has_been_canceled_popup_description)
            setPositiveTextRes(R.string.order_has_been_canceled_popup_btn)
            animated = true
            anchorView = requireView()
        }
        popup.show()
    }

    fun showLoadingIndicator() {
        // Does nothing without a context or when the host activity is finishing or destroyed.
        // findActivity unwraps context wrappers to the Activity. The popup is created once, and
        // without a root view it is created but not shown.
        if (context == null) return
        val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity
        if (activity.isFinishing) return
        val currentActivity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) as Activity
        if (currentActivity.isDestroyed) return

        if (loadingDialog == null) {
            loadingDialog = LoadingPopup(requireContext())
        }

        view?.let {
            loadingDialog?.showAtView(it)
        }
    }

    fun setPaymentMethodsVisible(visible: Boolean) {
        // 0 and 8 are View.VISIBLE and View.GONE.
        binding?.llPaymentMethods?.visibility = if (visible) 0 else 8
    }

    fun trackPaymentOptionsShown() {
        // Moves to the payment list (step 2) before logging. The logged types may include nulls
        // for wrappers without a method.
        showStep(2)

        viewModel.trackEvent(
            AnalyticsEvent.SCREEN_PAYMENT_OPTIONS_LIST_PRESENTED,
            mutableMapOf<String, Any?>(
                "Payment_Types" to viewModel.getPaymentMethodWrappers().map { it.paymentMethods?.paymentType?.name },
                "Item_Type" to viewModel.item?.itemTypeForTrackingValue()
            )
        )
    }

    fun setPaymentOtherVisible(visible: Boolean) {
        binding?.btnPaymentOther?.visibility = if (visible) 0 else 8
    }

    /**
     * Step 1 shows the price and re-enables both buttons only when prices are loaded, and shows
     * the loader otherwise. Step 2 hides the loader and enables the list. Step 0 needs no extra
     * setup. curStep is not changed here: the end listener gets the target step. Asking for the
     * current step fades out the view that is then shown again.
     */
    fun showStep(step: Int) {
        val animTo = steps[step]
        val animFrom = steps[curStep]
        if (step == 1) {
            binding!!.btnGoBack.visibility = View.GONE
            if (viewModel.priceCalculationsLoaded) {
                binding!!.quantityAndPrice.visibility = View.VISIBLE
                binding!!.priceLoader.visibility = View.GONE
                setBuyEnabled(true)
                setPaymentOtherEnabled(true)
            } else {
                binding!!.quantityAndPrice.visibility = View.GONE
                binding!!.priceLoader.visibility = View.VISIBLE
            }
        } else if (step == 2) {
            binding!!.priceLoader.visibility = View.GONE
            binding!!.optionList.isEnabled = true
            binding!!.btnGoBack.visibility = View.GONE
        }
        bottomSheet?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        loadingDialog?.dismissPopup()
        // Fade out the current step; the end action brings in the next one
        val animator = animFrom.animate().setDuration(200L).alpha(0f)
        val animatorCallbacks = AnimatorCallbacks()
        animatorCallbacks.endAction = StepTransitionEnd(animFrom, animTo, this, step)
        animator.setListener(animatorCallbacks).start()
    }

    fun trackCheckoutReserve(isSavedPaymentMethod: Boolean) {
        // Records whether a saved method is used, the default method's type and provider, whether
        // a default exists, and the item type.
        val map = mutableMapOf<String, Any?>("Is_Saved_Payment_Method " to isSavedPaymentMethod)

        val paymentMethod = viewModel.defaultPaymentMethod?.paymentType?.name
        val paymentProvider = viewModel.defaultPaymentMethod?.paymentProvider
        map["Payment_Method"] = paymentMethod
        map["Payment_Provider"] = paymentProvider
        map["Is_Default_Payment_Method"] = viewModel.defaultPaymentMethod != null
        map["Item_Type"] = viewModel.item?.itemTypeForTrackingValue()

        viewModel.trackEvent(AnalyticsEvent.ACTION_CHECKOUT_RESERVE, map)
    }

    fun updateQuantity(quantity: Int) {
        // The quantity is clamped to [1, available]. For example, 5 with 3 available gives 3, 0
        // gives 1, and 0 available also gives 1. The result is priced and stored as the view
        // model's step.
        val max = Math.max(Math.min(quantity, viewModel.item?.itemsAvailable ?: 0), 1)
        showPriceBreakdown(viewModel.getPriceCalculation(max))
        viewModel.step = max

        // The increase arrow is clickable only below availability. At the user purchase limit only
        // its icon turns disabled, and clickability still follows availability.
        val canIncrease = max < (viewModel.item?.itemsAvailable ?: 0)
        binding?.ivIncreaseQuantity?.apply {
            isClickable = canIncrease
            if (canIncrease) {
                setImageResource(R.drawable.system_icon_increase_enabled)
            } else {
                setImageResource(R.drawable.system_icon_increase_disabled)
            }
        }
        if (max == (viewModel.item?.userPurchaseLimit ?: 0)) {
            binding?.ivIncreaseQuantity?.setImageResource(R.drawable.system_icon_increase_disabled)
        }

        // The decrease arrow works only above 1, matching the lower clamp.
        val canDecrease = max > 1
        binding?.ivDecreaseQuantity?.apply {
            isClickable = canDecrease
            if (canDecrease) {
                setImageResource(R.drawable.system_icon_decrease_enabled)
            } else {
                setImageResource(R.drawable.system_icon_decrease_disabled)
            }
        }
        binding?.tvMaxQuantity?.visibility = View.INVISIBLE
    }

    /**
     * Rows are recycled through convertView, so both text styles are set on every bind. Otherwise
     * a view reused from the total row would keep its emphasized style.
     */
    inner class PriceBreakdownAdapter(context: Context, priceLines: ArrayList<PriceLine>) :
        ArrayAdapter<PriceLine>(context, 0, priceLines) {

        /**
         * getView reads from this reference instead of getItem.
         */
        val priceLines: List<PriceLine> = priceLines

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.checkout_price_part_view, parent, false)
            val priceLine = priceLines[position]
            val style = if (priceLine.isTotal) {
                R.style.Body1_Black
            } else {
                R.style.Body2_Gray
            }
            val label = view!!.findViewById<TextView>(R.id.tvLabel)
            TextViewCompat.setTextAppearance(label, style)
            label.text = priceLine.label
            val amount = view.findViewById<TextView>(R.id.tvAmount)
            TextViewCompat.setTextAppearance(amount, style)
            amount.text = priceLine.amount
            return view
        }
    }

    /**
     * One price row: label, already formatted amount, and whether it is the total.
     */
    inner class PriceLine(val label: String, val amount: String, val isTotal: Boolean)
}
