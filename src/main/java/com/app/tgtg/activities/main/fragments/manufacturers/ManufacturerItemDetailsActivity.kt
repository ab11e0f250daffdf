package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import android.view.ViewTreeObserver
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import app.bottomsheet.EmbeddedCheckoutDialogFragment
import app.bottomsheet.MultiClickListener
import app.bottomsheet.PaymentFragment
import app.checkout.ItemActionListener
import app.inappupdate.InAppUpdateActivity.Margins
import com.adyen.checkout.redirect.RedirectComponent
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import app.databinding.FaqItemBindingBase
import app.databinding.MotionDetailBinding
import app.inappupdate.InsetsCallback
import app.itemview.ClickActionListener
import kotlinx.coroutines.launch
import app.manufacturer.ui.BaseHiltActivity
import app.manufacturer.ui.FaqItemSeenCoroutine
import manufacturer.InvalidItemObserver
import manufacturer.LoadingObserver
import manufacturer.ManufacturerEventHandler
import app.manufacturer.ui.ManufacturerItemBinder
import manufacturer.ManufacturerPaymentSession
import app.manufacturer.ui.MenuInsetsUpdater
import app.settings.AppSettings as AppSettings2
import app.sheet.ErrorViewFragment
import app.sheet.LoadingPopup
import app.sheet.WaitForThirdPartyDialog
import app.events.EventSubscriber
import app.ui.util.MainActivityLauncher
import app.ui.util.ViewUtils

/**
 * Hosts the detail screen for one manufacturer item: view model observers fill the layout, and
 * payment callbacks (Venmo, redirect intents, activity results) are forwarded to the payment sheet
 * found under the tag EmbeddedPaymentFragment, or dropped when that sheet is not showing.
 */
class ManufacturerItemDetailsActivity : BaseHiltActivity(), ErrorViewFragment.ErrorListener, WaitForThirdPartyDialog.ProviderCallback, ItemActionListener, VenmoListener {

    /**
     * Assigned in onCreate; any access before that throws, including from the companion's viewport
     * check.
     */
    lateinit var binding: MotionDetailBinding
    var paymentSession: ManufacturerPaymentSession? = null

    val viewModel by viewModels<ItemViewViewModel>()

    /**
     * Only dismissed here, in onDetachedFromWindow, when it has been set.
     */
    var disposable:  LoadingPopup? = null

    /**
     * Set by prefetchFaqItems once loadedIndex reaches the last holder index; -1 means no row is
     * loaded yet, so the first prefetch starts at index 0.
     */
    var allPagesLoaded = false
    var loadedIndex    = -1

    /**
     * Indices listed here are skipped by prefetchFaqItems, so a row is not requested twice.
     */
    val requestedIndices = ArrayList<Int>()
    /**
     * One binding per FAQ row; positions match the FAQ list passed to prefetchFaqItems and the
     * index given to isItemNearViewportBottom.
     */
    val itemHolders      = ArrayList<FaqItemBindingBase>()

    val cachedItems  = ArrayList<String>()
    val visibleItems = ArrayList<String>()
    val trackedItems = ArrayList<String>()


    /**
     * Real display height minus usable height, e.g. 2400 - 2274 = 126 px of navigation bar; lazy,
     * so it is measured once on first use and then reused.
     */
    val navigationBarHeight by lazy {
        val size      = Point()
        val realSize  = Point()

        @Suppress("DEPRECATION")
        getWindowManager().getDefaultDisplay().getRealSize(realSize)
        @Suppress("DEPRECATION")
        getWindowManager().getDefaultDisplay().getSize(size)

        realSize.y - size.y
    }

    val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // With other activities below in the task, finishing returns to them; as task root,
            // the main screen is launched on DISCOVER instead so back does not simply close the
            // app.
            if (!isTaskRoot) {
                finish()
            } else {
                val intent = MainActivityLauncher(this@ManufacturerItemDetailsActivity)
                intent.destination = MainActivityLauncher.Destination.DISCOVER
                intent.clearTask = true
                intent.launch()
            }

            // Applied on both branches so leaving always slides the same way.
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT > 25) {
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }

        binding = MotionDetailBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())

        // Registered enabled, so it takes over the default back handling for as long as the
        // activity lives.
        onBackPressedDispatcher.addCallback(backPressCallback)

        var resumePayment = getIntent().getBooleanExtra("resumePaymentFlow", false)

        // Observers are bound to this activity's lifecycle and are registered before loadItem so
        // its results reach them.
        this.viewModel.item.observe(this, ManufacturerItemBinder(this))
        // Screen-view tracking fires here when the item first loads and again in onResume on later
        // resumes.
        this.viewModel.itemLoaded2.observe(this) { if (it == true) this.viewModel.trackScreenView() }
        this.viewModel.loading.observe(this, LoadingObserver(this))
        this.viewModel.invalidItem.observe(this, InvalidItemObserver(this))

        binding.closeButton.setOnClickListener(ClickActionListener(4, this))
        binding.menuButton.setOnClickListener(MultiClickListener(5, this))
        binding.actionButton.setOnClickListener { openCheckout() }

        this.viewModel.loadItem()

        // Only on first creation; after recreation the fragment manager restores an already shown
        // sheet, so showing it again would stack a second copy.
        if (resumePayment && savedInstanceState == null) {
            val pending = AppSettings2.getPendingPayment()
            val fragment = PaymentFragment.Factory.newInstance(pending.itemInfo, pending.currency, pending.quantity, pending.total, pending.token, this.viewModel.savedStateHandle.get<String?>("item_id") as String?)
            fragment.show(getSupportFragmentManager(), "EmbeddedPaymentFragment")
        }

        // The insets subscription is passed to addDisposable so it is held with the activity's
        // other subscriptions.
        val bus = marginEmmitter
        val subscriber = EventSubscriber(InsetsCallback(5, ManufacturerEventHandler(this)))
        bus.subscribe(subscriber)
        addDisposable(subscriber)

        // The window must draw system bar backgrounds and not be translucent for statusBarColor to
        // take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.color_transparent_white_70, null)
        // Light status bars switch the icons to dark so they stay readable on the light, partly
        // transparent background.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs on every destroy, including recreation, so a stored pending payment is only reused
        // while this instance lives.
        AppSettings2.setPendingPayment(null)
        backPressCallback.remove()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (this.disposable != null) {
            this.disposable!!.dismissPopup()
        }
    }

    /**
     * An intent carrying item_id replaces this screen with one for that item; any other intent is
     * treated as a payment redirect returning to the app and handed to the sheet's redirect
     * component, if both exist.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra("item_id")) {
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        } else if (intent != null) {
            val fragment = getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
            if (fragment != null) {
                val redirectComponent = fragment.redirectComponent.value as RedirectComponent?
                if (redirectComponent != null) {
                    redirectComponent.handleIntent(intent)
                }
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // Covers resumes after the first load; the initial view is tracked through itemLoaded2
        // instead.
        if (this.viewModel.itemLoaded) {
            this.viewModel.trackScreenView()
        }
    }

    /**
     * The three item callbacks each open the checkout sheet under tag CHECKOUT with the same
     * return URL and differ only in the factory used.
     */
    override fun onItemTapped(item: Item, paymentSession: String, pendingFlag: Boolean) {

        EmbeddedCheckoutDialogFragment.Factory.newInstanceCancel(item, paymentSession, "adyencheckout://com.app.tgtg.manufacture", pendingFlag).show(getSupportFragmentManager(), "CHECKOUT")
    }

    override fun onItemDismissed(item: Item, paymentSession: String) {
        EmbeddedCheckoutDialogFragment.Factory.newInstanceUserAborted(item, paymentSession, "adyencheckout://com.app.tgtg.manufacture").show(getSupportFragmentManager(), "CHECKOUT")
    }

    override fun onItemShared(item: Item, paymentSession: String) {

        EmbeddedCheckoutDialogFragment.Factory.newInstanceNoProvider(item, paymentSession, "adyencheckout://com.app.tgtg.manufacture").show(getSupportFragmentManager(), "CHECKOUT")
    }

    override fun onProviderChosen(sessionId: String?) {

        // Finishing is delayed 500 ms on the main thread so the provider hand-off can start before
        // the screen closes.
        Handler(Looper.getMainLooper()).postDelayed({ finishAfterTransition() }, 500)
    }

    /**
     * Venmo outcomes go to the open payment sheet; with no sheet shown the result is discarded.
     */
    override fun onVenmoFailure(reason: Exception) {
        val fragment = getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?

        if (fragment != null) {
            fragment.deliverResult(error = reason)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is routed to the payment sheet; other results are left to the
        // superclass.
        if (requestCode == 1245) {
            val fragment = getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?

            fragment?.handleActivityResult(resultCode, data)
        }
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        val fragment = getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?

        if (fragment != null) {
            fragment.deliverResult(venmoAccountNonce)
        }
    }

    /**
     * Dismissing requires the sheet to still be attached; a detached instance is left alone.
     */
    fun onVenmoCancelled() {
        val fragment = getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?

        if (fragment != null && fragment.isAdded()) {
            fragment.dismiss()
        }
    }

    /**
     * Starts one coroutine per FAQ index after loadedIndex that has not been requested yet;
     * faqItems must be non-null whenever rows remain, or the forced unwrap throws.
     */
    fun prefetchFaqItems(faqItems: List<ItemDetailsFaqItem>?) {

        if (this.loadedIndex < this.itemHolders.size - 1) {
            val nextIndex = this.loadedIndex + 1
            for (i in nextIndex..<faqItems!!.size) {

                if (!requestedIndices.contains(i) && i < faqItems.size) {
                    launch(block = FaqItemSeenCoroutine(faqItems, i, this))
                }
            }
        } else {
            this.allPagesLoaded = true
        }
    }

    /**
     * Returns a row to its collapsed state: padded question, hidden answer and link, chevron
     * pointing down.
     */
    fun setupItemView(index: Int) {
        val holder = itemHolders[index]

        holder.questionLayout.setPadding(ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16), ViewUtils.dpToPx(16))
        holder.answerLayout.visibility = View.GONE
        holder.linkLayout.visibility = View.GONE

        // Reset chevron icon to down
        val chevronDrawable = ResourcesCompat.getDrawable(resources, R.drawable.system_icon_chevron_down_primary_30, null)
        holder.arrowIcon.setImageDrawable(chevronDrawable)
    }

    // Tracks the FAQ entries while the page scrolls; detached once every entry was seen.
    lateinit var postCollapseListener: ViewTreeObserver.OnScrollChangedListener

    // The FAQ rows, under the name the item binder uses.
    val mnuFaqItemBindingList: ArrayList<FaqItemBindingBase>
        get() = itemHolders

    /**
     * Instance shortcut for the companion check, passing this activity.
     */
    fun isItemNearViewportBottom(index: Int): Boolean = isItemNearViewportBottom(this, index)

    /**
     * The buy button: opens the checkout sheet for this delivery item.
     */
    fun openCheckout() {
        // Does nothing until the view model holds an item, so early taps on the buy button are
        // ignored.
        val item = this.viewModel.item.value ?: return
        EmbeddedCheckoutDialogFragment.Factory.newInstanceWithFiller(
            item,
            this.viewModel.savedStateHandle.get<String>("enter_from"),
            "adyencheckout://com.app.tgtg.manufacture",
            null
        ).show(getSupportFragmentManager(), "CHECKOUT")
    }

    /**
     * A payment error asks to close the payment sheet.
     */
    override fun dismissPaymentSheet() {
        (getSupportFragmentManager().findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?)?.dismiss()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Walks up from the question text, at most 10 ancestors, summing each view's y until the
         * NestedScrollView, giving the row's offset in the scroll content.
         */
        fun isItemNearViewportBottom(activity: ManufacturerItemDetailsActivity, index: Int): Boolean {
            val scrollViewLayoutBounds = Rect()
            activity.binding.scrollView.getLocalVisibleRect(scrollViewLayoutBounds)

            val holder = activity.itemHolders[index]
            var view = holder.questionText as View

            var itemYPosition = 0f
            for (i in 0 until 10) {
                if (view is NestedScrollView) {
                    break
                }
                itemYPosition += view.y
                val parentValue = view.parent
                view = parentValue as View
            }

            // Example: offset 1000 plus row height 200 gives 1200.
            itemYPosition += holder.getRoot().height.toFloat()

            // True once the visible bottom has passed 20% of the item's height,
            // shifted by the navigation bar height and the item's index
            val triggerThreshold = itemYPosition - holder.getRoot().height * 0.8
            // Continuing the example: threshold 1200 - 160 = 1040; for index 2 with a 126 px bar
            // the offset is 138, so the row triggers once the visible bottom exceeds 1178.
            val offset = activity.navigationBarHeight + index * 6

            @Suppress("USELESS_CAST") val triggered = scrollViewLayoutBounds.bottom.toDouble() >
                    (triggerThreshold as Double) + offset
            return triggered
        }
    }
}
