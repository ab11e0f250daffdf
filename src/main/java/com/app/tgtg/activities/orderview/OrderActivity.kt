/*
 * Shows one order's status screen and the actions taken on it. onCreate inflates the binding,
 * wires back handling, finds the bottom sheet and asks OrderViewModel to fetch the order, or
 * finishes with a toast when there is no order id. Order and error updates arrive through
 * observers on the view model's LiveData, which are handed this activity. Mutable fields such as
 * the tracking state, swipe flag, pending NPS item and fetched review info are shared between
 * those callbacks and the lifecycle methods. A time-change receiver lives from onStart to onStop
 * so clock, time zone or date changes refresh the order, and onResume refreshes it and logs the
 * screen view.
 */
package com.app.tgtg.activities.orderview

import androidx.core.util.Consumer
import androidx.lifecycle.viewModelScope
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.app.NotificationManagerCompat
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrderList
import com.app.tgtg.model.remote.order.NpsRating
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.Rating
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.review.ReviewInfo
import app.analytics.AnalyticsEvent
import app.settings.AppSettings
import app.databinding.OrderViewBindingBase
import app.events.ErrorEvent
import app.ui.extensions.setOnSingleClickListener
import helpcenter.HelpTopicFactory
import util.CoroutineUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.app.tgtg.activities.BaseActivity as BaseOrderActivity
import order.ErrorClearWatcher
import app.order.FocusShowKeyboardListener
import app.order.OrderAdapter
import order.OrderErrorObserver
import app.order.OrderInfoRevealAction
import app.order.OrderStatusObserver
import order.PopupConfirmClick
import app.orderview.ui.OrderHeaderItem
import app.orderview.ui.OrderRatingItem2
import app.orderview.ui.OrderStatusView
import app.orderview.ui.WhatsNextView
import app.sheet.ConfirmPopup
import app.sheet.LoadingPopup
import app.sheet.CachedViewLinearLayout as MaxHeightLayout
import app.rating.NpsItem
import com.google.android.play.core.review.ReviewManager as InAppReviewManager
import com.google.android.play.core.review.ReviewManagerFactory as InAppReviewManagerFactory
import app.ui.util.AnimatorCallbacks
import app.ui.util.ViewUtils
import app.ui.util.ViewUtils.setStatusBarColor

class OrderActivity : BaseOrderActivity() {

    companion object {
        /**
         * Fallback rating when a result Intent has no "ORDER_RATING" extra; with 0 the star loop
         * in onActivityResult deselects every star.
         */
        const val DEFAULT_CODE = 0
    }

    /**
     * Only non-null lookups are stored, so an id absent from the layout is searched again on every
     * call instead of being cached as missing.
     */
    val viewCache = mutableMapOf<Int, View?>()
    fun findCachedViewById(id: Int): View? {
        var v = viewCache[id]
        if (v == null) {
            v = findViewById(id)
            if (v != null) { // Only cache non-null views
                viewCache[id] = v
            }
        }
        return v
    }

    val viewModel: OrderViewModel by viewModels()
    val moreViewModel: FragmentMoreViewModel by viewModels()
    /**
     * Lazy, so each helper is built on first access, not during field initialisation of the
     * activity.
     */
    val screenHelper: OrderStatusView by lazy { OrderStatusView(this) }
    val sheetHelper: WhatsNextView by lazy { WhatsNextView(this) }
    val starRating: OrderRatingItem2 by lazy { OrderRatingItem2(this, this) }
    val notificationView: OrderHeaderItem by lazy { OrderHeaderItem(this) }
    val collectionHelper: LoadingPopup by lazy { LoadingPopup(this) }
    val helperLinesHelper = OrderAdapter()
    val timeChangeReceiver = TimeChangeReceiver()
    val reviewManager: InAppReviewManager by lazy { InAppReviewManagerFactory.create(this) }
    /**
     * Enabled from the start, so back presses close through ViewUtils.closeActivity instead of the
     * default finish; onDestroy removes it.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            ViewUtils.closeActivity(this@OrderActivity, true)
        }
    }

    var collectionTimer: CountDownTimer? = null
    var pickupTimer: CountDownTimer? = null
    /**
     * Read by dispatchTouchEvent, which clears it and fades the tooltip out on the next touch.
     */
    var isHintShowing = false
    var isCountdownActive = false
    var isSurveyShown = false
    var isSwipeActive = false
    /**
     * Set true when trackScreenView gets a null state and false after each logged screen view.
     */
    var skipTracking = false
    /**
     * When true, onResume re-reads whether notifications are enabled and passes the result to
     * notificationView.
     */
    var shouldRefreshNotifications = false
    var peekHeight: Int = 0
    var collapsedHeight: Int = 0
    var orderState: OrderState? = null
    /**
     * Passed by onResume to trackScreenView; while null, no screen event is logged.
     */
    var trackingState: String? = null
    /**
     * Filled asynchronously by the requestReviewFlow call in onCreate; stays null if that request
     * fails, and then a 5-star result launches no review flow.
     */
    var reviewInfo: ReviewInfo? = null
    /**
     * Set by submitNps and cleared once submitted; if still set at onDestroy, trackNpsScreen logs
     * the survey screen for it.
     */
    var npsItem: NpsItem? = null

    lateinit var binding: OrderViewBindingBase
    /**
     * Assigned in onCreate before initOrderUi, hideBottomSheet or animatePeekHeight may use it.
     */
    lateinit var bottomsheetBehavior: BottomSheetBehavior<View>
    lateinit var helpDeskConstant: HelpTopicFactory


    /**
     * Shows the popup asking who collects the order, prefilled with the user's name
     *
     * */
    fun showWhoIsCollectingPopup() {
        // Width and maximum height are the screen size less 32dp each; if dpToPx(32) gives 96 px,
        // a 1080 px wide screen yields a 984 px popup.
        val popupView = MaxHeightLayout(this)
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        val popupWidth = point.x - ViewUtils.dpToPx(32)
        val maxPopupHeight = point.y - ViewUtils.dpToPx(32)
        View.inflate(popupView.context, R.layout.who_is_collecting_order_popup, popupView)
        popupView.maxHeight = maxPopupHeight
        // Focusable, so the name field inside can take keyboard input.
        val popupWindow = PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.animationStyle = R.style.DialogAnimation
        popupWindow.showAtLocation(findViewById<View>(android.R.id.content), Gravity.CENTER, 0, 0)

        // Shared with the popup's listeners
        val etName = Ref.ObjectRef<EditText>()
        val tvError = Ref.ObjectRef<View>()
        etName.element = popupView.findViewById(R.id.etName)
        tvError.element = popupView.findViewById(R.id.tvError)
        val btnPositive = popupView.findViewById<View>(R.id.btnPositive)!!
        etName.element.apply {
            isFocusable = true
            // With no stored name the field stays empty and only shows the hint; otherwise it
            // starts filled with the name.
            if (viewModel.userRepository.getUserData().name.isNullOrEmpty()) {
                setHint(R.string.profile_menu_item_name)
            } else {
                setText(viewModel.userRepository.getUserData().name)
            }
            onFocusChangeListener = FocusShowKeyboardListener(this@OrderActivity, etName.element)
            addTextChangedListener(ErrorClearWatcher(tvError))
        }
        btnPositive.setOnSingleClickListener(PopupConfirmClick(etName, tvError, this, popupWindow))
        ViewUtils.onPopupShown(popupWindow)
    }

    /**
     * Needs a loaded order, since the id is read with !!; fades the tap-to-collect view out over
     * 250 ms and hands the order id to OrderInfoRevealAction when the fade ends.
     */
    fun activateCollection() {
        viewModel.tracker.logEvent(AnalyticsEvent.ACTION_COLLECTION_ACTIVATED)
        val orderId = viewModel.orderLiveData.value!!.orderId
        (findCachedViewById(R.id.tapToCollectView) as LinearLayout).animate()
            .alpha(0f)
            .setDuration(250)
            .setListener(AnimatorCallbacks().apply {
                // Wrapping accept in a Consumer makes the reveal run only after the fade
                // completes.
                endAction = Consumer(OrderInfoRevealAction(this@OrderActivity, orderId)::accept)
            })
            .start()
    }

    /**
     * Writes each animated integer into peekHeight over 250 ms, e.g. 300 to 0 passes through the
     * values between.
     */
    fun animatePeekHeight(fromHeight: Int, toHeight: Int) {
        val animator = ValueAnimator.ofInt(fromHeight, toHeight).apply {
            duration = 250
            addUpdateListener { bottomsheetBehavior.peekHeight = it.animatedValue as Int }
        }
        animator.start()
    }

    fun hideBottomSheet() {
        // Use the current peek height as the starting point for the animation
        val currentPeekHeight = bottomsheetBehavior.peekHeight
        animatePeekHeight(currentPeekHeight, 0)

        // Now, hide the sheet completely after the animation
        Handler(Looper.getMainLooper()).postDelayed({
            bottomsheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }, 500)
    }


    /**
     * This method displays a popup and confirm the action
     *
     * */
    fun showCancelOrderDialog() {
        // Checked before building the popup, so offline the user sees only the toast and no popup.
        if (!ViewUtils.isNetworkAvailable(this)) {
            Toast.makeText(
                this,
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                Toast.LENGTH_LONG
            ).show()
            return
        }
        ConfirmPopup(this).apply {
            setTitleRes(R.string.cancel_order_popup_title)
            setPositiveTextRes(R.string.cancel_order_popup_positive_btn)
            positiveBackgroundRes = R.drawable.button_primary_warning_bg_states
            // The loading popup is shown first; the cancel is launched only when an order is
            // loaded, in viewModelScope, so it keeps running if the activity is destroyed.
            positiveAction = {
                collectionHelper.showAtView(binding.rootLayout)
                viewModel.orderLiveData.value?.let { order ->
                    // Use viewModelScope to launch within the ViewModel's scope
                    viewModel.viewModelScope.launch {
                        viewModel.cancelOrder(order)
                    }
                }
                MainActivity.firstResume = true
            }
            setNegativeTextRes(R.string.cancel_order_popup_negative_btn)
            show()
        }
    }


    /**
     * Inner so it can reach viewModel; each time, time zone or date broadcast launches
     * refreshOnTimeChange.
     */
    inner class TimeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Use viewModelScope to launch within the ViewModel's scope
            viewModel.viewModelScope.launch {
                viewModel.refreshOnTimeChange()
            }
        }
    }

    /**
     * Keeps the [NpsItem] and, when [doSubmit] is set, sends its score as an [NpsRating]
     *
     * */
    fun submitNps(npsItem: NpsItem, doSubmit: Boolean) {
        // Kept so onDestroy can still track the survey if it is never submitted.
        this.npsItem = npsItem

        if (doSubmit) {
            // Three fixed Rating(5) values fill the leading fields; only the NPS part carries the
            // user's score and feedback.
            val orderRating = OrderRatingItem(
                Rating(5),
                Rating(5),
                Rating(5),
                npsRating = NpsRating(
                    npsItem.rating,
                    npsItem.feedback,
                ),
            )

            // Submit rating in a background thread
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.submitNpsRating(
                    npsItem.orderId,
                    orderRating,
                )
            }
            // The rated parcel leaves the stored rateable orders, as a rating on the Delivery tab does, so its card is not offered again.
            AppSettings.usersettings.getString(AppSettings.keyPrefix() + "_mnuRatableOrders", null)?.let {
                val orders = ManufacturerRateableOrderList.fromJson(it).manufacturerRatableOrderList
                // A null stored list stays null; every entry with the rated order id is dropped,
                // duplicates included.
                AppSettings.setRateableManufacturerOrders(ManufacturerRateableOrderList(orders?.filter { o -> o.orderId != npsItem.orderId }))
            }
            // trackNpsScreen gets the parameter, not the field, so clearing the field first is
            // harmless and stops onDestroy tracking it again.
            this.npsItem = null
            trackNpsScreen(npsItem, isDisplayed = true)
        }
    }

    /**
     * This method tracks screen visibility
     *
     * */
    fun trackScreenView(state: String?, isSwipeActive: Boolean) {
        // A null state logs nothing and only marks skipTracking.
        state ?: run {
            skipTracking = true
            return
        }

        val notificationEnabled =
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        // Stays null when the order has not loaded yet, so Item_Type is sent as null.
        var orderTypeForTracking: String? = null
        val orderId = viewModel.orderId
        viewModel.orderLiveData.value?.let {
            orderTypeForTracking = it.orderTypeMappedToItemTypeForTracking()
        }

        val params = hashMapOf(
            "State" to state,
            "Swipe_Active" to isSwipeActive,
            "Notification_Enabled" to notificationEnabled,
            "Order_Id" to orderId,
            "Item_Type" to orderTypeForTracking
        )
        viewModel.tracker.logEvent(AnalyticsEvent.SCREEN_ORDER, params)
        skipTracking = false
    }

    // Any touch hides the tooltip before it is dispatched as usual
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isHintShowing) {
            // Cleared at once so further touches during the fade do not start it again; the touch
            // itself is still passed to super.
            isHintShowing = false
            binding.tooltipLayout.animate()
                .alpha(0f)
                .yBy(-ViewUtils.dpToPx(16).toFloat())
                .setDuration(250)
                .setListener(AnimatorCallbacks().apply {
                    endAction = Consumer { binding.tooltipLayout.visibility = View.GONE }
                })
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Handle returned results:
     * - request 1000 with result 1002 passes the result on and goes back
     * - request 128 handles "ORDER_RATING" and "FOOD_NOT_FRESH" results
     *
     * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            128 -> {
                // With null data the rating and food flag are null, so the stars stay untouched
                // and neither branch below runs.
                val orderIdString = data?.getStringExtra("orderId")
                val rating = data?.getIntExtra("ORDER_RATING", DEFAULT_CODE)
                val hasFoodNotFresh = data?.getBooleanExtra("FOOD_NOT_FRESH", false)

                // The rating and order id are passed back to this activity's caller with result
                // code 128.
                setResult(
                    128,
                    Intent().apply {
                        putExtra("orderId", orderIdString)
                        putExtra("ORDER_RATING", rating)
                    },
                )

                // Show the returned rating on the stars
                if (rating != null)
                    starRating.apply {
                        // For a rating of 3 with five stars, indices 0 to 2 become selected and 3
                        // to 4 deselected.
                        for (star in 0..<rating)
                            stars[star].setBackgroundResource(R.drawable.star_selected)
                        for (star in rating..<stars.size)
                            stars[star].setBackgroundResource(R.drawable.star_deselected)
                    }

                // Food not fresh
                when {
                    // A food-not-fresh report takes precedence, so a 5 rating with that flag shows
                    // the snackbar and no review flow.
                    hasFoodNotFresh == true -> {
                        CoroutineUtils.showSnackbarMessage(this, binding.rootLayout)
                    }

                    rating == 5 -> {
                        // triggers the in app review dialog
                        reviewInfo?.let {
                            reviewManager.launchReviewFlow(this, it)
                        }
                    }
                }

            }

            // Result 1002 from request 1000 is forwarded to this activity's caller, then a back
            // press closes this screen too.
            1000 -> {
                if (resultCode == 1002) {
                    setResult(1002)
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            else -> Unit
        }
    }

    fun trackNpsScreen(npsItem: NpsItem, isDisplayed: Boolean) {
        // A displayed survey logs a close action before the screen event; otherwise only the
        // screen event is logged.
        if (isDisplayed) {
            viewModel.tracker.logEvent(
                AnalyticsEvent.ACTION_CLOSE_NPS,
                mapOf(
                    "Source" to "Order_Overview",
                    "Step" to npsItem.viewState.toString(),
                    "Order_Id" to npsItem.orderId,
                ),
            )
        }

        viewModel.tracker.logEvent(
            AnalyticsEvent.SCREEN_NPS_SURVEY,
            mapOf(
                "Source" to "Order_Overview",
                "Step" to npsItem.viewState.toString(),
                "Order_Id" to npsItem.orderId,
            ),
        )
    }


    /**
     * The order's rows (status, what happens next, rating, notification card) go in the list; the
     * redeem bottom sheet starts gone until the order's state shows it, and may be hidden later.
     */
    fun initOrderUi() {
        binding.orderList.layoutManager = LinearLayoutManager(this)
        binding.orderList.adapter = helperLinesHelper
        // The behaviour must be hideable before it accepts the STATE_HIDDEN that hideBottomSheet
        // sets.
        bottomsheetBehavior.isHideable = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(window, this, R.color.beige_10)
        binding = OrderViewBindingBase.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // Use the activity's own lifecycle-aware onBackPressedDispatcher
        onBackPressedDispatcher.addCallback(backCallback)

        binding.toolbarBinding.titleView.text = getString(R.string.order_toolbar_title)
        binding.toolbarBinding.backButton.setOnSingleClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // BottomSheetBehavior.from throws unless the view's layout params carry a
        // BottomSheetBehavior, so the layout must provide one.
        bottomsheetBehavior =
            BottomSheetBehavior.from<View>(findCachedViewById(R.id.orderBottomSheet) as CoordinatorLayout)

        // Without an order id the activity shows a toast and finishes before any observer,
        // receiver or review request is set up.
        viewModel.orderId?.let { viewModel.fetchOrder(it) } ?: run {
            Toast.makeText(
                this,
                R.string.error_no_order,
                Toast.LENGTH_LONG
            ).show()
            finishAfterTransition()
            return
        }

        // Observers are registered after fetchOrder starts; LiveData still delivers the latest
        // value once the activity is started.
        viewModel.orderLiveData.observe(this, OrderStatusObserver(this))
        viewModel.errorLiveData.observe(
            this,
            ErrorEvent(OrderErrorObserver(this))
        )
        initOrderUi()

        // Requested up front so reviewInfo is ready when a 5-star rating comes back in
        // onActivityResult.
        reviewManager.requestReviewFlow()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) reviewInfo = task.result
            }
    }

    override fun onDestroy() {
        super.onDestroy()

        // An NPS item still held here was never submitted, so only the survey screen event is
        // logged for it.
        npsItem?.let {
            trackNpsScreen(it, isDisplayed = false)
        }

        backCallback.remove()

        // Dismissed here so the loading popup shown during cancellation does not outlive the
        // activity.
        collectionHelper.dismissPopup()
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshNotifications) {
            val notificationEnabled = NotificationManagerCompat
                .from(this)
                .areNotificationsEnabled()

            notificationView.setupView(notificationEnabled)
        }

        // Use viewModelScope
        viewModel.orderLiveData.value?.let {
            viewModel.viewModelScope.launch {
                viewModel.refreshOrder(it)
            }
        }

        // Logged on each resume with the latest state and swipe flag set elsewhere.
        trackScreenView(trackingState, isSwipeActive)
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so time changes refresh the order only while the
        // screen is visible.
        registerReceiver(timeChangeReceiver, IntentFilter().also {
            it.addAction(Intent.ACTION_TIME_CHANGED)
            it.addAction(Intent.ACTION_TIMEZONE_CHANGED)
            it.addAction(Intent.ACTION_DATE_CHANGED)
        })
    }

    override fun onStop() {
        super.onStop()
        // Gated on orderId because onCreate finishes early when there is no order, and such an
        // activity never reaches onStart, so the receiver was never registered.
        if (viewModel.orderId != null)
            unregisterReceiver(timeChangeReceiver)
    }

}
