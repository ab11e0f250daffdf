/*
 * Shows one voucher's details, taking its input from the view model's saved state: either a ready
 * VoucherDetails object, which is bound at once, or a voucher id that the view model loads.
 * onCreate hides the detail views, subscribes observers to the view model's voucher, status and
 * error sources, sets click handlers, starts loading and then picks the toolbar or padding layout.
 * bindDetails fills every field from a VoucherDetails and fades the views in one after another.
 * Back presses either reopen the main screen on discover or close this screen.
 */
package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.activity.VoucherBackClickLambda as BackClickListener
import app.activity.VoucherFilterPopupLambda as DetailsClickListener
import app.activity.HiltActivity
import app.activity.getVoucher
import app.activity.VoucherTermsClickLambda as TermsClickListener
import app.activity.VoucherOnboardingClickLambda as UseVoucherClickListener
import app.activity.VoucherErrorLambda as VoucherErrorObserver
import app.activity.VoucherDetailsSaveLambda as VoucherObserver
import app.activity.VoucherFilterResultLambda as VoucherStatusObserver
import app.databinding.VoucherDetailBinding
import app.events.observeEvent as subscribe
import app.ui.util.MainActivityLauncher
import app.ui.util.PickupTimeFormatter
import app.ui.util.ViewUtils
import app.ui.extensions.setOnSafeClickListener
import app.ui.util.PriceFormatter
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoucherDetailActivity : HiltActivity() {

    lateinit var binding: VoucherDetailBinding

    val viewModel: VoucherDetailViewModel by viewModels()

    /**
     * Holds the voucher most recently bound by bindDetails, and stays null until one has been
     * shown.
     */
    var voucherDetails: VoucherDetails? = null
    var filteredStores: Array<FilteredStore>? = null

    /**
     * Enabled from creation, so it handles every back press, including presses that reach the
     * dispatcher from outside the toolbar button.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A missing IS_ONBOARDING entry counts as false, so the screen simply closes.
            val isOnboarding = viewModel.savedState.get<Boolean>("IS_ONBOARDING") ?: false
            if (isOnboarding) {
                MainActivityLauncher(this@VoucherDetailActivity).apply {
                    action = MainActivityLauncher.Action.FORCE_SHOW_DISCOVER
                    clearTask = true
                }.launch()
            } else {
                ViewUtils.closeActivity(this@VoucherDetailActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoucherDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtils.setStatusBarColor(window, this, R.color.neutral_10)
        onBackPressedDispatcher.addCallback(backPressCallback)
        // A missing show_button entry hides the button with GONE, so it takes up no space in the
        // layout.
        val showButton = viewModel.savedState.get<Boolean>("show_button") ?: false

        // Hide all views initially
        binding.ivImage.alpha = 0f
        // Alpha is used instead of visibility, so the views keep their layout space while
        // bindDetails fades them from 0 to 1.
        binding.tvVoucherTitle.alpha = 0f
        binding.tvStatusBanner.alpha = 0f
        binding.tvDescription.alpha = 0f
        binding.tvMealCount.alpha = 0f
        binding.tvMaxPrice.alpha = 0f
        binding.tvValidDate.alpha = 0f
        binding.btnUseVoucher.visibility = if (showButton) View.VISIBLE else View.GONE
        binding.toolbar.titleView.setText(R.string.voucher_details_toolbar_title)

        viewModel.voucherSource.value.subscribe(this, VoucherObserver(this))
        viewModel.voucherStatusSource.value.subscribe(this, VoucherStatusObserver(this))
        viewModel.errorSource.value.subscribe(this, VoucherErrorObserver(this))

        binding.toolbar.backButton.setOnSafeClickListener(BackClickListener(this))
        binding.tvViewAdditionalDetails.setOnSafeClickListener(DetailsClickListener(this))
        binding.tvTermsLink.setOnSafeClickListener(TermsClickListener(this))
        binding.btnUseVoucher.setOnSafeClickListener(UseVoucherClickListener(this))

        val activityArguments = viewModel.savedState.get<String>("voucher_id")
        val voucher = viewModel.savedState.get<VoucherDetails>("voucher")

        // If only a voucher object is passed, it is shown at once and stored under its id;
        // voucher.id!! throws if that id is null. In every other case an id is needed, and the !!
        // below throws if neither argument exists. When both exist, the id wins and the passed
        // object is ignored.
        if (activityArguments == null && voucher != null) {
            voucher.bindDetails()
            viewModel.storeVoucher(voucher.id!!, voucher)
        } else {
            val voucherId = activityArguments!!
            // The load runs in the view model's scope on the main dispatcher.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.getVoucher(voucherId)
            }
        }

        // A missing show_toolbar entry hides the toolbar container and pads the root content view
        // instead.
        val enableToolbarInInsets = viewModel.savedState.get<Boolean>("show_toolbar") ?: false

        if (enableToolbarInInsets) {
            applyToolbarInsets()
        } else {
            binding.toolbar.container.isVisible = false
            val content = findViewById<View>(android.R.id.content)
            applyPadding(content, content)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The back-press callback was added without a lifecycle owner, so it is removed here.
        backPressCallback.remove()
    }

    /**
     * Binds loaded voucher details into the screen.
     */
    fun showVoucherDetails(details: VoucherDetails) = details.bindDetails()

    /**
     * As an extension on VoucherDetails inside the activity, it reads the voucher's fields and the
     * binding directly. A null name or description becomes empty text, and a null logo leaves the
     * image unloaded. Each view starts its 200 ms fade after (index + 3) * 50 ms: the image at 150
     * ms and the date (index 6) at 450 ms, so all are opaque by 650 ms.
     */
    fun VoucherDetails.bindDetails() {
        voucherDetails = this
        logo?.let {
            ViewUtils.loadImage(it, binding.ivImage)
        }
        binding.tvVoucherTitle.text = name ?: ""

        state?.let {
            // Only the PENDING string takes a format argument, the formatted validFrom date; every
            // other state uses its string as it is.
            if (it == VoucherState.PENDING) {
                binding.tvStatusBanner.apply {
                    text = context.getString(it.stateString, formatDate(validFrom))
                }
            } else {
                binding.tvStatusBanner.setText(it.stateString)
            }

            binding.tvStatusBanner.setBackgroundResource(it.bannerColor)

            binding.tvStatusBanner.setTextColor(
                ContextCompat.getColor(
                    this@VoucherDetailActivity,
                    it.textColor
                )
            )
        }

        binding.tvDescription.text = shortDescription ?: ""
        // itemsLeft picks the plural form and also fills the number in the text.
        binding.tvMealCount.text = resources.getQuantityString(
            R.plurals.voucher_details_number_of_meals,
            itemsLeft,
            itemsLeft
        )

        // With a null maxItemPrice the text is left unchanged, but the view is still faded in
        // below.
        if (maxItemPrice != null) {
            binding.tvMaxPrice.text = PriceFormatter.format(maxItemPrice, 1)
        }

        binding.tvValidDate.text = formatDate(validTo)

        // Define the list of views and their order in the UI
        val views = listOf(
            binding.ivImage,
            binding.tvVoucherTitle,
            binding.tvStatusBanner,
            binding.tvDescription,
            binding.tvMealCount,
            binding.tvMaxPrice,
            binding.tvValidDate
        )
        // Animate each view in its specified order
        views.forEachIndexed { index, view ->
            view.animate()
                .alpha(1f)
                .setDuration(200)
                .setStartDelay((index + 3) * 50L)
                .start()
        }
    }

    /**
     * A null date gives empty text. A parse result of 0 is treated as a failure and shown as "-".
     * Any other value is shown as a date, time and year in the device's locale format.
     */
    fun formatDate(date: String?): String {
        if (date == null) return ""
        val utcDate = PickupTimeFormatter.parse(date)
        val formattedDate = if (utcDate != 0L) {
            DateUtils.formatDateTime(
                this,
                utcDate,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_YEAR
            )
        } else "-"
        return formattedDate
    }
}
