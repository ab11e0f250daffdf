/*
 * Shows the user's saved payment cards, split into active and expired lists, along with the
 * accepted payment-type icons and the active vouchers. onCreate builds the views and the adapters,
 * then subscribes observers to the view model's LiveData. Each onResume starts the loading in
 * viewModelScope, and the results come back through those observers, which refill the lists and
 * toggle the sections. Card-removal results arrive as (removed, methodId) pairs, which update the
 * selection and show a snackbar. Server error codes open a confirm popup.
 */
package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import listeners.SafeClickListener
import listeners.ThrottledAdapterHolder
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherList
import com.app.tgtg.util.NoScrollLayoutManager
import app.databinding.PaymentDetailViewBinding
import kotlinx.coroutines.launch
import listadapter.ItemAdapter
import app.payment.ui.BaseActivity
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import app.payment.ui.DeleteCardClickHandler
import app.payment.ui.PaymentCardAdapter
import app.payment.ui.PaymentIconsLayoutListener
import app.payment.ui.VoucherClickHandler
import requests.RequestFactory
import app.ui.util.ViewUtils.isNetworkAvailable as isConnected
import app.ui.util.setStatusBarColor
import app.ui.util.ViewUtils
import app.ui.util.showError
import app.voucher.VoucherListItem
import app.sheet.ConfirmPopup
import app.sheet.IconView as PaymentIconView
import app.sheet.SnackbarHelper
import java.util.Arrays
import java.util.LinkedList
import java.util.Locale

/**
 * Activity that displays all available payment methods.
 */
class PaymentDetailActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other member reads it; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PaymentDetailViewBinding

    /**
     * Both card adapters are nullable and created in onCreate, so the observers reach them through
     * safe calls or null checks.
     */
    var activeMethodsAdapter: ItemAdapter<PaymentCardAdapter>? = null
    var expiredMethodsAdapter: ItemAdapter<PaymentCardAdapter>? = null

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    private val viewModel by viewModels<PaymentDetailViewModel>()
    /**
     * Created with the activity and reused; vouchersObserver clears and refills it on every
     * emission.
     */
    private val vouchersAdapter = ItemAdapter<VoucherListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentDetailViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.toolbar.titleView.setText(R.string.payment_methods_toolbar_title)

        // One handler instance is registered as an event hook on both card adapters.
        val deleteCardHandler = DeleteCardClickHandler(this)

        activeMethodsAdapter = ItemAdapter<PaymentCardAdapter>()
        binding.rvPaymentMethods.adapter = activeMethodsAdapter
        binding.rvPaymentMethods.layoutManager = NoScrollLayoutManager(this)
        val activeAdapter = activeMethodsAdapter!!
        // eventHooks may start out null, so the list is created before the shared delete handler
        // is added.
        if (activeAdapter.eventHooks == null) {
            activeAdapter.eventHooks = LinkedList()
        }
        activeAdapter.eventHooks!!.add(deleteCardHandler)

        expiredMethodsAdapter = ItemAdapter<PaymentCardAdapter>()
        binding.rvExpiredPaymentMethods.adapter = expiredMethodsAdapter
        binding.rvExpiredPaymentMethods.layoutManager = NoScrollLayoutManager(this)
        expiredMethodsAdapter?.let {
            if (it.eventHooks == null) {
                it.eventHooks = LinkedList()
            }
            it.eventHooks!!.add(deleteCardHandler)
        }

        binding.rvActiveVouchers.adapter = vouchersAdapter
        binding.rvActiveVouchers.layoutManager = NoScrollLayoutManager(this)
        // The add-card label and the content stay hidden until paymentMethodsObserver first runs
        // and decides what to show.
        binding.tvAddCardLabel.isVisible = false
        binding.scrollView.isVisible = false

        binding.toolbar.backButton.setOnClickListener { finish() }

        val icon = AppCompatResources.getDrawable(this, R.drawable.system_icon_add_circle)
        binding.tvAddVoucherLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)

        // The voucher click handler is wrapped in ThrottledAdapterHolder before it is attached to
        // the adapter.
        vouchersAdapter.withOnClickListener(ThrottledAdapterHolder(VoucherClickHandler(this)))

        binding.clAddVoucher.setOnClickListener(SafeClickListener {
            startActivity(Intent(this, AddVoucherActivity::class.java))
        })

        window.setStatusBarColor(this, R.color.neutral_10)
        applyToolbarInsets()

        // Observers are registered last, after every adapter and view they touch has been set up;
        // with the activity as lifecycle owner they only receive updates while it is active.
        startObservingErrorEvents();
        startObservingPaymentMethodsList();
        startObservingOnActiveCardRemoved();
        startObservingOnExpiredCardRemoved();
        startObservingVoucherList();
        startObservingException();
    }

    private fun startObservingErrorEvents() {
        viewModel.errorEvents.observe(this, errorCodeObserver)
    }

    private fun startObservingPaymentMethodsList() {
        viewModel.paymentMethods.observe(this, paymentMethodsObserver)
    }

    private fun startObservingOnExpiredCardRemoved() {
        viewModel.pendingLiveData.observe(this, onExpiredCardRemovedObserver)
    }

    private fun startObservingOnActiveCardRemoved() {
        viewModel.loadingEvents.observe(this, onActiveCardRemovedObserver)
    }

    private fun startObservingVoucherList() {
        viewModel.voucher.observe(this, vouchersObserver)
    }

    private fun startObservingException() {
        viewModel.successEvents.observe(this, exceptionObserver)
    }

    /**
     * Back presses are always intercepted and routed through closeActivity instead of the
     * default finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            ViewUtils.closeActivity(this@PaymentDetailActivity, true)
        }
    }

    override fun onDestroy() {
        // The back callback is detached from the dispatcher before the activity is torn down.
        backPressedCallback.remove()
        super.onDestroy()
    }

    /**
     * Starts two independent coroutines, so payment methods and vouchers load concurrently and
     * either may finish first; their results reach the UI only through the observers.
     */
    private fun loadPaymentMethodsAndVouchers() {
        val model = viewModel
        val request: PaymentMethodsRequest = RequestFactory.createPaymentMethodsRequest()
        model.viewModelScope.launch { model.loadPaymentMethods(request) }
        val voucherModel = viewModel
        voucherModel.viewModelScope.launch { voucherModel.loadVoucherList() }
    }

    /**
     * Runs on every resume, so returning from AddVoucherActivity reloads both lists. When offline,
     * the loading animation is hidden but scrollView keeps its previous visibility, which stays
     * hidden on a first launch.
     */
    override fun onResume() {
        super.onResume()
        if (isConnected(this)) {
            loadPaymentMethodsAndVouchers()
        } else {
            binding.loadingAnimation.isVisible = false
            Toast.makeText(this, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The pair carries the removal result and the removed method id.
     */
    private val onActiveCardRemovedObserver =
        Observer<Pair<Boolean, Int>> { (removed, methodId) ->
            if (removed) {
                val adapter = activeMethodsAdapter
                if (adapter != null) {
                    val state = adapter.list.state
                    // With an empty position state, position 0 is used and no lookup is made.
                    val pos = if (state.count == 0) 0
                    else {
                        // Fall back to the closest lower key when the id is not registered
                        val index = state.positions.indexOfKey(methodId)
                        // If indexOfKey encodes a miss as the complement of the insertion point,
                        // then with keys 2, 5 and 9 and id 7 it returns -3. inv() gives 2, and
                        // minus 1 gives 1, so keyAt(1) = 5 is the position used.
                        state.positions.keyAt(if (index < 0) index.inv() - 1 else index)
                    }
                    adapter.list.items.updateSelection(methodId, pos)
                }
                // Read after updateSelection so the count reflects the removal; a null adapter
                // makes the comparison false and hides the label.
                val empty = activeMethodsAdapter?.list?.itemCount() == 0
                updateAddCardLabel(empty)
                SnackbarHelper(this).apply {
                    setMessageRes(R.string.payment_method_snack_card_removed)
                    marginsSource = this@PaymentDetailActivity
                    show()
                }
            } else {
                // A failed removal only shows a toast, and the lists are left unchanged.
                Toast.makeText(this, R.string.payment_methods_toast_unknown_error, Toast.LENGTH_SHORT).show()
            }
        }

    private val onExpiredCardRemovedObserver =
        Observer<Pair<Boolean, Int>> { (removed, methodId) ->
            if (removed) {
                val adapter = expiredMethodsAdapter
                if (adapter != null) {
                    val state = adapter.list.state
                    val pos = if (state.count == 0) 0
                    else {
                        // Fall back to the closest lower key when the id is not registered
                        val index = state.positions.indexOfKey(methodId)
                        // Same lookup as the active-card observer, applied to the expired list's
                        // position state.
                        state.positions.keyAt(if (index < 0) index.inv() - 1 else index)
                    }
                    adapter.list.items.updateSelection(methodId, pos)
                }
                val empty = expiredMethodsAdapter?.list?.itemCount() == 0
                updateAddCardLabel(empty)
                // The stored flag is set to whether the expired list still has cards, so it is
                // false once the last expired card has been removed.
                viewModel.userRepository.getUserSettings()
                    .hasExpiredPaymentMethods = !empty
                SnackbarHelper(this).apply {
                    setMessageRes(R.string.payment_method_snack_card_removed)
                    marginsSource = this@PaymentDetailActivity
                    show()
                }
            } else {
                Toast.makeText(this, R.string.payment_methods_toast_unknown_error, Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Makes the content visible, rebuilds both card lists, the icon row and the add-card label
     * from the full list on every emission.
     */
    private val paymentMethodsObserver: Observer<ArrayList<PaymentMethods>> = Observer { list ->
        //hide loading view and show layout
        binding.scrollView.isVisible = true
        binding.loadingAnimation.isVisible = false

        //clear lists
        activeMethodsAdapter?.clear()
        expiredMethodsAdapter?.clear()

        //populate lists
        for (item in list) {
            // We only want to show SavedPaymentMethods
            if (item.providerType != "adyenSavedPaymentMethod") continue
            // Saved cards are split by status: EXPIRED goes to the expired list and every other
            // status to the active list, each wrapped as a one-element list.
            if (item.cardStatus == CardStatus.EXPIRED) {
                expiredMethodsAdapter?.let {
                    it.list.addAll(Arrays.asList(PaymentCardAdapter(item)))
                }
            } else {
                activeMethodsAdapter?.let {
                    it.list.addAll(Arrays.asList(PaymentCardAdapter(item)))
                }
            }
        }
        // The expired section appears only when at least one expired card was added; a null
        // adapter counts as zero.
        val showExpiredTitle: Boolean = (expiredMethodsAdapter?.count ?: 0) >= 1
        binding.expiredLayout.isVisible = showExpiredTitle
        // An empty list skips this block, so the icon row and clOtherMethods keep whatever state
        // they had before.
        if (list.isNotEmpty()) {
            // Show all the available payment types
            binding.llAcceptedPaymentTypes.removeAllViews()
            for (paymentMethods in list) {
                // Only adyenPaymentMethod entries produce icons, and each one must have a non-null
                // paymentType or the !! throws.
                if (paymentMethods.providerType == "adyenPaymentMethod") {
                    val icon = PaymentIconView(
                        paymentMethods.paymentType!!.iconResId,
                        this
                    )
                    binding.llAcceptedPaymentTypes.addView(icon)
                }
            }
            // With more than 3 icons the row is adjusted once it has been laid out
            if (binding.llAcceptedPaymentTypes.childCount > 3) binding.llAcceptedPaymentTypes.viewTreeObserver.addOnGlobalLayoutListener(
                PaymentIconsLayoutListener(
                    binding.llAcceptedPaymentTypes,
                    this,
                    list
                )
            )


            binding.clOtherMethods.isVisible = true
        }

        //Vouchers

        //Only show the vouchers list when a voucher payment type is offered
        val isVoucherSpecificList = list.any { it.paymentType == PaymentType.VOUCHER }
        // The voucher list is visible only when at least one method in the full list has the
        // VOUCHER payment type.
        binding.rvActiveVouchers.isVisible = isVoucherSpecificList

        // show add card
        val hasCardInList = list.any { it.providerType == "adyenSavedPaymentMethod" }
        updateAddCardLabel(!hasCardInList)
    }

    /**
     * Observer responsible to display error messages
     */
    private val errorCodeObserver: Observer<String> = Observer { errorCode ->
        if (errorCode.uppercase(Locale.ROOT) == "USER_COUNTRY_NOT_SUPPORTED") {
            val listener = PaymentDetailBackPressAction(this)
            ConfirmPopup(this).apply {
                setDescriptionRes(R.string.payment_methods_alert_dialog_country_not_supported_description)
                setPositiveTextRes(android.R.string.ok)
                dismissAction = listener
                show()
            }
        } else if (errorCode.uppercase(Locale.ROOT) == "NO_PAYMENT_METHODS_AVAILABLE") {
            // Same popup as above with a different description, and dismissing it runs a
            // PaymentDetailBackPressCallback built from this activity.
            val listener = PaymentDetailBackPressCallback(this)
            ConfirmPopup(this).apply {
                setDescriptionRes(R.string.payment_methods_alert_dialog_no_payment_available)
                setPositiveTextRes(android.R.string.ok)
                dismissAction = listener
                show()
            }
        }
    }

    /**
     * A null vouchers field leaves the adapter untouched. Otherwise only ACTIVE vouchers are kept,
     * so 3 vouchers with 2 active give notifyItemRangeInserted(0, 2) after the clear.
     */
    private val vouchersObserver: Observer<VoucherList> = Observer { voucherList ->
        voucherList.vouchers?.let { vouchers ->
            val adapterItems = ArrayList<VoucherListItem>()
            vouchers.forEach { voucher ->
                if(voucher.state == VoucherState.ACTIVE) {
                    val item = VoucherListItem(voucher)
                    adapterItems.add(item)
                }
            }
            with (vouchersAdapter) {
                clear()
                setItems(adapterItems)
                notifyItemRangeInserted(0, adapterItems.size)
            }
        }
    }

    /**
     * Any Throwable emitted by successEvents is passed straight to showError.
     */
    private val exceptionObserver: Observer<Throwable> = Observer { throwable ->
        showError(throwable)
    }

    /**
     * The parameter drives visibility directly, so callers pass true when there are no cards to
     * show.
     */
    private fun updateAddCardLabel(visible: Boolean) {
        binding.tvAddCardLabel.isVisible = visible
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
