package com.app.tgtg.activities.itemview

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import app.itemview.itemAddedAsFavorite
import kotlinx.coroutines.launch
import app.analytics.AnalyticsEvent
import app.bottomsheet.EmbeddedCheckoutDialogFragment
import app.bottomsheet.PaymentFragment
import app.checkout.ItemActionListener
import app.databinding.ItemDetailBinding
import app.itemview.AnimationUpdateListener
import app.itemview.EndTransitionListener
import app.itemview.FavoriteResultHandler
import app.itemview.HiltItemViewActivity
import app.itemview.ImageShareClickListener
import app.itemview.ClickActionListener
import app.itemview.ItemLoadedHandler
import app.itemview.ItemViewBinder
import app.itemview.ItemViewClickListener
import app.itemview.ItemViewEntranceAnimation
import app.itemview.ItemViewInsetsLambda
import app.itemview.LoadErrorHandler
import app.itemview.LoadingOverlayToggle
import app.itemview.NearByStoresHandler
import app.itemview.ViewTransitionListener
import app.itemview.ui.ItemViewCallback
import app.sheet.ConfirmPopup
import app.sheet.LoadingPopup
import app.sheet.WaitForThirdPartyDialog
import app.ui.util.AnimationCallbacks
import app.ui.util.MainActivityLauncher
import app.ui.util.ViewUtils
import app.ui.util.dpToPx as dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import java.io.File

/**
 * Item details: shows one item (opened by its id, "item_id"), lets the user reserve it through the
 * checkout sheet, favourite and share it, and offers similar items nearby once it is sold out.
 */
class ItemViewActivity : HiltItemViewActivity(),
    ItemViewCallback,
    WaitForThirdPartyDialog.ProviderCallback,
    ItemActionListener {

    lateinit var binding: ItemDetailBinding

    private val viewModelLazy: ViewModelLazy<ItemViewViewModel> = ViewModelLazy(
        ItemViewViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    val viewModel: ItemViewViewModel
        get() = viewModelLazy.value

    // Image shared or shown full screen (charity items); set by the binder.
    var tempFile: File? = null

    // Loading popup, created on first show and reused.
    var viewDisposable: LoadingPopup? = null

    // Where the checkout sheet was opened from, sent with the checkout tracking.
    private var checkoutSource: String? = null

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // As the task root there is nothing beneath: the main screen opens on discover.
            if (isTaskRoot) {
                MainActivityLauncher(this@ItemViewActivity).apply {
                    destination = MainActivityLauncher.Destination.DISCOVER
                    clearTask = true
                }.launch()
            }
            finish()
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setStatusBarColor(window, this, R.color.neutral_10)

        val binding = ItemDetailBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backCallback)

        // Window insets for the top row and the bottom bar
        val insets = ItemViewInsetsLambda(this)
        addDisposable(marginEmmitter.subscribe { margins -> insets(margins) })

        binding.ibBack.setOnClickListener(ItemViewClickListener(this, 1))
        binding.ibShare.setOnClickListener(ClickActionListener(0, this))
        binding.favoriteIcon.setOnClickListener(ImageShareClickListener(this, 1))
        binding.btnPositive.setOnClickListener { onReserveClicked() }
        val endListener = EndTransitionListener(this)
        val viewListener = ViewTransitionListener(this)
        binding.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {}
            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                endListener(motionLayout, currentId)
                viewListener(motionLayout, currentId, 0)
            }
            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
        })

        val model = viewModel
        model.item.observe(this, FunctionObserver(ItemViewBinder(this)))
        model.item.observe(this, FunctionObserver<Item> { item -> if (item != null) bindButtonState() })
        model.itemLoaded2.observe(this, FunctionObserver(ItemLoadedHandler(this, model)))
        model.loading.observe(this, FunctionObserver(LoadingOverlayToggle(this)))
        model.invalidItem.observe(this, FunctionObserver(LoadErrorHandler(this)))
        model.similarItems.observe(this, FunctionObserver(NearByStoresHandler(this)))
        model.refresh.observe(this, FunctionObserver(FavoriteResultHandler(this)))

        // A parcelled item shows at once while the fresh copy loads
        intent.getParcelableExtra<Item>("item")?.let { model.selectedItem.value = it }
        model.loadItem()
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenView()
    }

    override fun onDestroy() {
        backCallback.remove()
        viewDisposable?.dismissPopup()
        super.onDestroy()
    }

    /**
     * Reserve: shows the pre-purchase popup once when the view model asks for it, otherwise opens
     * the checkout sheet.
     */
    private fun onReserveClicked() {
        val item = viewModel.item.value ?: return
        if (viewModel.shouldShowPopup) {
            ConfirmPopup(this).apply {
                title = getString(R.string.item_view_pre_purchase_popup_title)
                description = getString(R.string.item_view_pre_purchase_popup_text)
                setPositiveTextRes(R.string.item_view_pre_purchase_popup_button)
                setPositiveAction { app.bottomsheet.MultiClickListener(1, this@ItemViewActivity).onClick(binding.btnPositive) }
                show()
            }
        } else {
            trackCheckoutSource("Item_View")
            openCheckout(item)
        }
    }

    private fun openCheckout(item: Item) {
        EmbeddedCheckoutDialogFragment.newInstanceWithFiller(
            item,
            viewModel.savedStateHandle.get<String>("enter_from"),
            RETURN_URL,
            viewModel.savedStateHandle.get<String>("fillerType"),
        ).show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Remembers where checkout was started from and reports it.
     */
    fun trackCheckoutSource(source: String) {
        checkoutSource = source
        viewModel.analytics.logEventWithValue(AnalyticsEvent.ACTION_CHECKOUT_RESERVE, "Source", source)
    }

    /**
     * Reserve button: enabled and labelled for an item that can be bought, disabled otherwise.
     */
    fun bindButtonState() {
        val item = viewModel.item.value ?: return
        val available = ViewUtils.isAvailable(item)
        viewModel.canPurchase = available && !viewModel.isEndingSoon
        viewModel.isPending = !available
        binding.btnPositive.isEnabled = available
        binding.btnPositive.text = getText(
            if (available) R.string.item_view_reserve_button else R.string.store_item_label_window_closed
        )
        binding.bottomNavLayout.visibility = View.VISIBLE
    }

    /**
     * Favourite button: flips the item's favourite state through the view model.
     */
    fun onFavoriteClicked() {
        val item = viewModel.item.value ?: return
        viewModel.viewModelScope.launch { viewModel.itemAddedAsFavorite(item) }
    }

    /**
     * Dynamic price explanation, from the info icon and once per user on load.
     */
    fun showDynamicPricingPopup() {
        ConfirmPopup(this).apply {
            setTitleRes(R.string.item_view_dynamic_pricing_popup_title)
            description = getString(R.string.item_view_dynamic_pricing_popup_text)
            setPositiveTextRes(R.string.item_view_dynamic_pricing_popup_button)
            show()
        }
    }

    /**
     * FOMO countdown finished: the banner is gone and the item can no longer be reserved.
     */
    fun onFomoFinished() {
        binding.fomoLayout.visibility = View.GONE
        viewModel.isEndingSoon = false
        viewModel.canPurchase = false
        // The window closed while on screen: the entrance animation greys the item and looks up
        // similar items nearby.
        val animation = AlphaAnimation(1f, 1f).apply { duration = 300 }
        animation.setAnimationListener(AnimationCallbacks(ItemViewEntranceAnimation(this)))
        binding.itemImage.startAnimation(animation)
    }

    override fun onAllergensRequested() {
        viewModel.analytics.logEvent(AnalyticsEvent.ACTION_OPEN_ALLERGENS_INFO_URL)
    }

    override fun onProviderChosen(provider: String?) {
        // The third-party payment app takes over; this screen closes shortly after.
        Handler(Looper.getMainLooper()).postDelayed({ finishAfterTransition() }, 500L)
    }

    override fun onItemTapped(item: Item, tap: String, d: Boolean) {
        EmbeddedCheckoutDialogFragment.newInstanceCancel(item, tap, RETURN_URL, d)
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun onItemDismissed(item: Item, s: String) {
        EmbeddedCheckoutDialogFragment.newInstanceUserAborted(item, s, RETURN_URL)
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun onItemShared(item: Item, dialog: String) {
        EmbeddedCheckoutDialogFragment.newInstanceNoProvider(item, dialog, RETURN_URL)
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1245) {
            (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?)
                ?.handleActivityResult(resultCode, data)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Payment redirects come back here through the return URL
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?)
            ?.redirectComponent?.value?.handleIntent(intent)
    }

    companion object {
        const val RETURN_URL = "adyencheckout://com.app.tgtg.itemview"

        /**
         * Slides the nearby-items sheet in (true) or out (false) over its own height.
         */
        @JvmStatic
        fun animateHeaderVisibility(activity: ItemViewActivity, visible: Boolean) {
            val view = activity.binding.nearByStoresBottomView
            val height = view.height.toFloat()
            if (visible) {
                view.translationY = height
                view.visibility = View.VISIBLE
                view.animate().translationY(0f).setDuration(400L).start()
            } else {
                view.animate().translationY(height).setDuration(400L).withEndAction {
                    view.visibility = View.GONE
                }.start()
            }
        }

        /**
         * Raises (true) or lowers (false) the sliding container above the bottom bar.
         */
        @JvmStatic
        fun animateHeight(activity: ItemViewActivity, expand: Boolean) {
            val offset = -(activity.binding.bottomNav.height + 16.dp()).toFloat()
            val animator = if (expand) ValueAnimator.ofFloat(0f, offset) else ValueAnimator.ofFloat(offset, 0f)
            animator.duration = 300L
            animator.addUpdateListener(AnimationUpdateListener(activity, animator, 0))
            animator.start()
        }
    }
}
