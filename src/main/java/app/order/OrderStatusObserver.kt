/*
 * Reacts to each emitted Order by reshaping the screen of the given OrderActivity to match the
 * order's state. It closes any open popup, checks the state and updates fields shared with the
 * activity, such as orderState, trackingState, isSwipeActive and the two timers. It then replaces
 * the item views in the helper adapter. The previous orderState kept on the activity is compared
 * with the new one, so transition animations, the rating notification and some activity results
 * fire only when the state changes while the screen is open. At the end the adapter is attached
 * again with a fresh vertical layout manager so the rebuilt list is shown.
 */
package app.order

import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.notifications.OrderRatingNotification
import app.order.db.AppSettingsManager
import app.order.db.UserDataManager
import app.orderview.ui.OrderItemView
import app.orderview.ui.OrderStatusView
import app.settings.AppSettings
import app.sheet.ConfirmPopup
import app.ui.extensions.setOnClick as onSafeClick
import app.order.CollectionCountdownTimer as CollectionCountdown
import app.order.CollectionReadyTimer as PickupCountdown
import app.order.DelayedAnimationRunnable
import app.order.DelayedAnimationRunnable as ActionRunnable
import app.order.CollectionDelayedRunnable
import app.order.CollectionDelayedRunnable as RefundDelayedRunnable
import app.order.MeasureBottomSheetAction as ClusterRenderer
import app.order.RedeemerCallbackListener as RedeemListener
import app.order.ShowBottomSheetAction as SheetStartAction
import app.order.ToggleBottomSheetAction as TapToCollectAction
import app.ui.util.AnimationCallbacks
import app.ui.util.AnimatorCallbacks
import app.ui.util.PickupTimeFormatter
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Observer that reads and writes many fields of the given activity, so it must be called on the
 * main thread, which the lifecycle observer contract provides.
 */
class OrderStatusObserver(val activity: OrderActivity) : Observer<Order?> {
    /**
     * Handles each new value in three steps: a guard against a missing order or state, shared
     * bookkeeping, then one branch per OrderState that sets adapter.items and the views around it.
     */
    override fun onChanged(order: Order?) {
        // A popup left over from the previous emission is closed first, so a popup from an older
        // state never stays above the new layout.
        activity.collectionHelper.dismissPopup()
        // A null order and an order whose state is null take the same path: an error toast and
        // closing the screen, with no bookkeeping done.
        if (order?.state == null) {
            Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_LONG)
                    .show()
            activity.finishAfterTransition()
        } else {
            // Here state is known to be non-null, because the guard above handles null.
            val newOrderState = order.state!!
            // The survey flag is true only for manufacturer orders, and it controls whether the
            // store and item names are written into the bottom sheet below.
            activity.isSurveyShown = order.orderType == "MANUFACTURER";
            with(activity.helperLinesHelper) {
                this.order = order
                // The tracking name is the enum name in upper case, for example ACTIVE gives
                // "ACTIVE". It is read again at the end when the screen view is tracked.
                activity.trackingState = newOrderState.name.uppercase(Locale.getDefault())
            }

            if (!activity.isSurveyShown) {
                // order.quantity is forced non-null here, so a non-manufacturer order without a
                // quantity throws at this point.
                ViewUtils.setStoreAndItemNames(
                        activity, activity.findViewById<TextView>(R.id.storeNameBottomSheet),
                        order.storeNameAndBranch,
                        activity.findViewById<TextView>(R.id.tvBottomsheetItemName),
                        order.itemName, order.quantity!!
                )
            }

            //check if the order state has changed
            val shouldAnimate = activity.orderState != null && order.state !== activity.orderState
            // The previous state must be read before this line overwrites it, or shouldAnimate
            // would always be false.
            activity.orderState = order.state

            // adapter and activity.helperLinesHelper are the same object. Every branch replaces
            // its items, and it is attached to the list at the end.
            val adapter = activity.helperLinesHelper
            // items keeps a reference to the list as it was before any branch below assigns a new
            // one to adapter.items.
            val items = adapter.items

            when (order.state) {
                // The labelled run lets the manufacturer case leave the ACTIVE branch early with
                // return@active, while the code after the when still runs.
                OrderState.ACTIVE -> run active@{
                    // Manufacturer orders only list the status and sheet items
                    if (activity.viewModel.orderLiveData.value?.orderType == "MANUFACTURER") {
                        // Manufacturer orders get only the screen and sheet helpers and none of
                        // the sheet animation, countdown or tooltip setup below.
                        adapter.items =
                            arrayListOf(activity.screenHelper, activity.sheetHelper)
                        return@active
                    }
                    // Setup initial items based on charity status
                    adapter.items = arrayListOf<OrderItemView>(activity.screenHelper).apply {
                        // Charity orders have no sheet helper and the quantity label is hidden.
                        // Other orders get the sheet helper and a formatted quantity label.
                        if (!activity.viewModel.isCharity()) {
                            this.add(activity.sheetHelper)
                            val quantityText = String.format(
                                    activity.getString(R.string.order_status_quantity),
                                    order.quantity
                            )
                            activity.findViewById<TextView>(R.id.tvBottomSheetQuantityLabel).text = quantityText
                        } else {
                            activity.findViewById<TextView>(R.id.tvBottomSheetQuantityLabel).visibility =
                                    GONE
                        }
                    }
                    // Slides the bottom sheet from one full sheet height below its place up to its
                    // resting place.
                    val anim = TranslateAnimation(
                            0f, 0f,
                            activity.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).height.toFloat(),
                            0f
                    )
                    // fillAfter keeps the end position after the animation. It runs for 500 ms
                    // with a decelerating curve, and callbacks are attached for its start and end.
                    anim.apply {
                        duration = 500
                        fillAfter = true
                        interpolator = DecelerateInterpolator()
                        setAnimationListener(
                                AnimationCallbacks(
                                        SheetStartAction(activity),
                                        ClusterRenderer(activity)
                                )
                        )
                    }
                    // The animation is not started here. It is handed to a runnable posted 500 ms
                    // later on the main looper, and a second runnable follows at 1000 ms, so their
                    // order is fixed by the delays.
                    Handler(Looper.getMainLooper()).postDelayed(
                            DelayedAnimationRunnable(activity, 5, anim), 500
                    )
                    Handler(Looper.getMainLooper()).postDelayed(
                            CollectionDelayedRunnable(15, activity), 1000
                    )

                    // Both countdowns are milliseconds from now until the start of an interval. A
                    // negative value means that interval has already begun.
                    var collectionCountdown: Long
                    var pickupCountdown: Long
                    // The only difference between the two branches is the clock used for "now":
                    // the formatter's current time or the device clock.
                    if (ViewUtils.shouldUseServerTime(activity)) {
                        // order.redeemInterval and order.pickupInterval are forced non-null, so an
                        // ACTIVE order without either one throws here.
                        collectionCountdown =
                                PickupTimeFormatter.parse(order.redeemInterval!!.intervalStart)
                                        .minus(PickupTimeFormatter.currentTime())
                        pickupCountdown = PickupTimeFormatter.parse(
                                order.pickupInterval!!.intervalStart
                        ).minus(
                                PickupTimeFormatter.currentTime()
                        )
                    } else {
                        collectionCountdown =
                                PickupTimeFormatter.parse(order.redeemInterval!!.intervalStart)
                                        .minus(System.currentTimeMillis())
                        pickupCountdown = PickupTimeFormatter.parse(
                                order.pickupInterval!!.intervalStart
                        ).minus(
                                System.currentTimeMillis()
                        )
                    }


                    // Worked case: if pickup starts at 12:00 and it is 12:05, pickupCountdown is
                    // about -300000, so the countdown is treated as active and tap to collect is
                    // offered. At 11:30 the value is +1800000 and timers are started instead.
                    activity.isCountdownActive = pickupCountdown <= 0;

                    // Sets the collapsed sheet height to 92 dp, converted to pixels for the
                    // current screen density.
                    activity.bottomsheetBehavior.setPeekHeight(ViewUtils.dpToPx(92))

                    // Show the order view tooltip only once
                    if (!AppSettings.preferences().getBoolean(
                                    AppSettings.keyPrefix() + "_orderViewTooltipSeen", false
                            )
                    ) {
                        // The tooltip fades in from transparent and moves 16 dp down over 250 ms
                        // after a 1500 ms delay. A listener runs when the animation ends.
                        activity.binding.tooltipLayout.apply {
                            alpha = 0f
                            visibility = VISIBLE
                            animate()
                                    .alpha(1f)
                                    .yBy(ViewUtils.dpToPx(16).toFloat())
                                    .setDuration(250)
                                    .setListener(AnimatorCallbacks().apply {
                                        setEndAction(OrderAnimationListener(activity, 0))
                                    })
                                    .setStartDelay(1500)
                        }
                        // Mark on user settings that the user has seen this tooltip
                        AppSettings.preferences().edit {
                            putBoolean(
                                    AppSettings.keyPrefix() + "_orderViewTooltipSeen", true
                            )
                        }
                    }

                    // Show the notification view if more than 75 minutes remain
                    if (pickupCountdown > TimeUnit.MINUTES.toMillis(75)) {
                        // Inserted at list index 1, right after screenHelper, and reported as
                        // inserted at position 1.
                        adapter.items.add(1, activity.notificationView)
                        // notifyItemInserted must name the same index as the add above so the
                        // adapter's view of the list matches its contents.
                        adapter.notifyItemInserted(1)
                    }

                    // When pickup has started, the collect button is enabled and swiping is turned
                    // on. When it hasn't, both timers are started again.
                    if (activity.isCountdownActive) {
                        activity.shouldRefreshNotifications = false
                        // If the pickup window changed, the cancellation info replaces the
                        // add-to-calendar button and the redeemer text switches to the
                        // prolonged-order help text.
                        activity.screenHelper.toggleAddToCalendarVisibility(!order.pickupWindowChanged);
                        activity.screenHelper.toggleCancellationInformation(order.pickupWindowChanged);
                        if (order.pickupWindowChanged) activity.screenHelper.binding.orderRedeemerText.text =
                                activity.screenHelper.context.getString(
                                        R.string.order_cancel_order_prolonged_help_text
                                )
                        // The button is enabled and given its click action before its label is set
                        // to the tap-to-collect text.
                        activity.findViewById<Button>(R.id.tapToCollectBtn).apply {
                            isEnabled = true
                        }.onSafeClick(TapToCollectAction(activity))

                        activity.findViewById<Button>(R.id.tapToCollectBtn).text =
                                activity.getString(R.string.order_bottom_sheet_collection_tap_to_collect)
                        activity.isSwipeActive = true
                    } else {
                        // Before pickup, cancellation info is shown only while the order can be
                        // cancelled. Otherwise add to calendar is shown, so exactly one of the two
                        // is visible.
                        activity.screenHelper.toggleCancellationInformation(order.canCancel());
                        activity.screenHelper.toggleAddToCalendarVisibility(!order.canCancel());
                        // Any running timers are cancelled and cleared before new ones are made,
                        // so repeated ACTIVE emissions never leave two timers running at once.
                        activity.collectionTimer?.cancel()
                        activity.pickupTimer?.cancel()
                        activity.collectionTimer = null
                        activity.pickupTimer = null
                        // The collection timer receives the pickup countdown and the pickup timer
                        // receives the redeem countdown. Each is started as soon as it is created.
                        activity.collectionTimer = CollectionCountdown(
                                pickupCountdown, activity
                        ).start()
                        activity.pickupTimer =
                                PickupCountdown(collectionCountdown, activity, order).start()
                        activity.isSwipeActive = false
                    }

                    // Charity orders override the settings above: cancellation info is forced on,
                    // and the redeemer text and calendar button are hidden whatever the countdown
                    // state.
                    if (activity.viewModel.isCharity()) {
                        activity.screenHelper.apply {
                            toggleCancellationInformation(true)
                            binding.orderRedeemerText.visibility = GONE
                            binding.addToCalendarButton.visibility = GONE
                        }
                    }

                    (activity.findViewById<OrderRedeemer?>(R.id.orderRedeemer) as OrderRedeemer)
                            .setRedeemListener(
                                    RedeemListener(
                                            activity
                                    )
                            )
                }
                // Handles both a fresh redemption (shouldAnimate is true) and opening an order
                // that was already redeemed. Only the first case schedules a rating notification
                // and sets an activity result.
                OrderState.REDEEMED -> {
                    // Schedule the rating notification when the order has just been redeemed
                    if (shouldAnimate) {
                        // The rating notification is a lazily made shared instance. It is created
                        // from this activity only if none exists yet.
                        if (OrderRatingNotification.instance == null) {
                            OrderRatingNotification.instance = OrderRatingNotification(activity)
                        }
                        val ratingNotification = OrderRatingNotification.instance!!
                        if (UserDataManager.getUserSettings().wantsPushNotifications) {
                            val context = ratingNotification.context
                            // Nothing is scheduled unless the user's settings allow push
                            // notifications and the system reports that notifications are enabled
                            // for the context.
                            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                                // The formatter parses a duration string in UTC so the parsed Date
                                // equals the number of milliseconds since midnight. "00:90:00" is
                                // read leniently as 01:30:00, which is 5400000 ms.
                                val format: DateFormat = SimpleDateFormat("HH:mm:ss")
                                format.timeZone = TimeZone.getTimeZone("UTC")
                                // Delay of 90 minutes after redemption
                                val ratingDelay = "00:" + 90 + ":00"
                                if (ratingDelay.isNotEmpty()) {
                                    // The window bounds are read as "HH:mm" style strings:
                                    // characters 0 to 2 give the hour and characters 3 to 5 give
                                    // the minute. A null or shorter value throws inside the try
                                    // below.
                                    val purchaseRatingStart =
                                            AppSettingsManager.instance.settings!!.purchaseRatingStart
                                    val purhaseRatingEnd =
                                            AppSettingsManager.instance.settings!!.purhaseRatingEnd
                                    try {
                                        // ratingStart and ratingEnd are today's date with the
                                        // clock set to the window bounds. notifyTime is now plus
                                        // the 90-minute delay.
                                        val now = Calendar.getInstance()
                                        val ratingStart = now.clone() as Calendar
                                        ratingStart.set(Calendar.HOUR_OF_DAY, purchaseRatingStart!!.substring(0, 2).toInt())
                                        ratingStart.set(Calendar.MINUTE, purchaseRatingStart.substring(3, 5).toInt())
                                        ratingStart.set(Calendar.SECOND, 0)
                                        val ratingStartTime = ratingStart.time
                                        val ratingEnd = now.clone() as Calendar
                                        ratingEnd.set(Calendar.HOUR_OF_DAY, purhaseRatingEnd!!.substring(0, 2).toInt())
                                        ratingEnd.set(Calendar.MINUTE, purhaseRatingEnd.substring(3, 5).toInt())
                                        ratingEnd.set(Calendar.SECOND, 0)
                                        val ratingEndTime = ratingEnd.time
                                        val notifyCalendar = now.clone() as Calendar
                                        val notifyDate = Date()
                                        notifyDate.time = System.currentTimeMillis() + format.parse(ratingDelay).time
                                        notifyCalendar.time = notifyDate
                                        val notifyTime = notifyCalendar.time
                                        val delayDate = Date()
                                        delayDate.time = format.parse(ratingDelay).time
                                        var triggerDelay = delayDate.time
                                        // Outside of the rating window, move to the window start of the next day
                                        if (notifyTime.before(ratingStartTime) || notifyTime.after(ratingEndTime)) {
                                            val nextRatingStart = ratingStart.clone() as Calendar
                                            nextRatingStart.add(Calendar.DATE, 1)
                                            triggerDelay = nextRatingStart.time.time - System.currentTimeMillis()
                                        }
                                        val description =
                                                context.getString(R.string.order_rating_notification_description)
                                        // The title includes the store name when it is present.
                                        // Otherwise a header without the name is used.
                                        val title = if (order.storeName != null) {
                                            String.format(
                                                    context.getString(R.string.order_rating_notification_header_with_name),
                                                    order.storeName
                                            )
                                        } else {
                                            context.getString(R.string.order_rating_notification_header_no_name)
                                        }
                                        // The trigger time is on the elapsed-realtime clock, so it
                                        // counts time since boot and is not changed by wall-clock
                                        // adjustments.
                                        ratingNotification.scheduleNotification(
                                                ratingNotification.buildNotification(title, description, order),
                                                SystemClock.elapsedRealtime() + triggerDelay
                                        )
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }
                    }

                    // If the collection time or collection state changed, the bottom sheet is
                    // hidden. Otherwise the list goes back to the top and the redeemer fades out.
                    val shouldScrollDown =
                            order.hasCollectionTimeChanged || order.hasCollectionStateChanged
                    // Change bottom sheet items to screen helper and rating bar
                    adapter.items =
                        arrayListOf<OrderItemView>(activity.screenHelper).apply {
                            // The star rating row is added only when the order can be rated, so
                            // the list holds one or two items.
                            if (order.canBeRated) add(activity.starRating)
                        }

                    if (shouldScrollDown) {
                        activity.hideBottomSheet()
                    } else {
                        // Scroll to top
                        activity.binding.orderList.scrollToPosition(0)

                        // The redeemer fades to transparent over 250 ms. When it ends, its frame
                        // is set to GONE on the UI thread so it stops taking up layout space.
                        activity.findViewById<OrderRedeemer>(R.id.orderRedeemer)
                            .animate()
                            .alpha(0.0F)
                            .setDuration(250)
                            .setListener(AnimatorCallbacks().apply {
                                setEndAction({
                                    activity.runOnUiThread {
                                        activity.frameOrderRedeemer.visibility = GONE

                                    }
                                })
                            })
                            .start()

                        // Set RecyclerView padding back to default
                        activity.binding.orderList.setPadding(
                                ViewUtils.dpToPx(16), 0, ViewUtils.dpToPx(16), 0
                        )

                        // Try to fetch present box status
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            if (!VersionHelper.isCurrentAppOutdated(activity)) {
                                activity.viewModel.getPresentBoxStatus(activity)
                            }
                        }
                    }

                    // Send result back to the caller
                    if (shouldAnimate) {
                        val intent = Intent()
                        intent.putExtra("orderId", activity.viewModel.orderId)
                        intent.putExtra("orderState", OrderState.REDEEMED)
                        activity.setResult(130, intent)
                    }
                    activity.isSwipeActive = false

                    // The pickup document link is requested only when the flag is explicitly true.
                    // A null flag is treated as not generated.
                    order.additionalOrderInformation?.let {
                        if (it.pickupDocumentHasBeenGenerated != null && it.pickupDocumentHasBeenGenerated!!) {
                            // The URL request runs in the activity's lifecycle scope.
                            activity.lifecycleScope.launch {
                                val url = activity.viewModel.getOrderPickupDocumentUrl(order.orderId)
                                if (url != null) {
                                    // The URL, if any, goes to the first OrderStatusView found in
                                    // items. If there is none, nothing is shown.
                                    val firstStatusView = items.filterIsInstance<OrderStatusView>().firstOrNull()
                                    firstStatusView?.setCharityPickupDocumentUrlAndShowLink(url)
                                }
                            }
                        }
                    }
                }
                // Leaves only the screen helper. The sheet slides away with an animation only on a
                // live change, and otherwise it is hidden at once.
                OrderState.REFUNDED_OR_CANCELLED -> {
                    // Change bottom sheet item to screen helper
                    adapter.items = arrayListOf<OrderItemView>(activity.screenHelper)
                    // check if the state has changed then start animation
                    if (shouldAnimate) {
                        // Slides the sheet down by 1.2 times its height, so it ends fully off
                        // screen, and fillAfter keeps it there.
                        val anim = TranslateAnimation(
                                0f, 0f, 0f,
                                (activity.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).height * 1.2).toFloat()
                        )
                        anim.apply {
                            duration = 500
                            fillAfter = true
                        }
                        // The animation runnable is posted to the sheet view's queue. The second
                        // runnable is posted 500 ms later on the main looper.
                        activity.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).post(ActionRunnable(activity, 5, anim))
                        Handler(Looper.getMainLooper()).postDelayed(RefundDelayedRunnable(14, activity), 500)
                        val intent = Intent()
                        intent.putExtra("orderId", activity.viewModel.orderId)
                        intent.putExtra("orderState", OrderState.REFUNDED_OR_CANCELLED)
                        activity.setResult(123, intent)
                    } else {
                        activity.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).visibility = GONE
                    }

                    // Order cancelled, scroll to top
                    activity.binding.orderList.scrollToPosition(0)

                    // Set RecyclerView padding back to default
                    activity.binding.orderList.setPadding(
                            ViewUtils.dpToPx(16),
                            0,
                            ViewUtils.dpToPx(16),
                            0
                    )
                }
                // An unredeemed order hides the sheet. For non-charity orders it asks the user
                // whether the order was actually collected.
                OrderState.UNREDEEMED -> {
                    // Change bottom sheet items to screen helper
                    adapter.items = arrayListOf<OrderItemView>(activity.screenHelper)
                    activity.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).visibility = GONE

                    if (!activity.viewModel.isCharity()) {
                        // Show pop-up told to the user that the order was not collected in time
                        val confirmPopup = ConfirmPopup(activity).apply {
                            setTitleRes(R.string.order_status_unredeemed_popup_title)
                            // The description is plain content, then the store name and pickup
                            // start time in bold, then the question. Only the middle part carries
                            // the bold span.
                            val descriptionText = SpannableStringBuilder()
                            descriptionText.append(
                                    this@OrderStatusObserver.activity.getString(R.string.order_status_unredeemed_popup_content) + " \n\n"
                            )
                            val boldStyle =
                                    StyleSpan(Typeface.BOLD)

                            // The start index is taken before appending, so the span covers
                            // exactly the appended store name and time.
                            val insertionStart = descriptionText.length
                            descriptionText.append(
                                    order.storeName + "\n " + PickupTimeFormatter.formatTime(
                                            this@OrderStatusObserver.activity, order.pickupInterval?.intervalStart
                                    )
                            )
                            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start of the
                            // span would be bold and text inserted at its end would not, so the
                            // question appended later stays plain.
                            descriptionText.setSpan(
                                    boldStyle,
                                    insertionStart,
                                    descriptionText.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            descriptionText.append(
                                    "\n\n" + this@OrderStatusObserver.activity.getString(R.string.order_status_unredeemed_popup_question)
                            )

                            description = SpannedString(descriptionText)
                            setPositiveTextRes(R.string.order_status_unredeemed_popup_collected_positive)
                            setPositiveAction(CollectedPositiveAction(activity))
                            setNegativeTextRes(R.string.order_status_unredeemed_popup_collected_negative)
                            // The negative answer runs the not-collected coroutine in the
                            // activity's lifecycle scope, so it stops if the activity is
                            // destroyed.
                            negativeAction = { this@OrderStatusObserver.activity.lifecycleScope.launch { SetOrderNotCollectedCoroutine(this@OrderStatusObserver.activity.viewModel, order)() } }
                            dismissAction = UnredeemedDismissAction(activity)
                            // The popup is made non-focusable before it is shown.
                            focusable = false
                        }
                        confirmPopup.show()
                        // The prompt is tracked as a screen view each time it is shown.
                        activity.viewModel.tracker.track(AnalyticsEvent.SCREEN_UNREDEEMED_PROMPT)
                    }
                }
                // Unlike the other results, this one is set every time the state arrives, not only
                // on a live change.
                OrderState.NOT_COLLECTED -> {
                    // Change bottom sheet item to screen helper
                    adapter.items = arrayListOf<OrderItemView>(activity.screenHelper)
                    // Send result back to the caller
                    activity.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).visibility = GONE
                    val intent = Intent()
                    intent.putExtra("orderId", activity.viewModel.orderId)
                    intent.putExtra("orderState", OrderState.NOT_COLLECTED)
                    activity.setResult(131, intent)
                }
                // Shipped and delivered orders keep both the screen helper and the sheet helper,
                // with no other view changes.
                OrderState.SHIPPED,
                OrderState.DELIVERED -> {
                    // Change bottom sheet items to screen helper and sheet helper
                    adapter.items =
                        arrayListOf<OrderItemView>(activity.screenHelper, activity.sheetHelper)
                }
                else -> {

                }
            }
            // The screen view is tracked with the name set earlier and the swipe state left by the
            // branch above, and only when skipTracking is true.
            if (activity.skipTracking) activity.trackScreenView(activity.trackingState, activity.isSwipeActive)
            // A new vertical LinearLayoutManager and the adapter are attached after each emission,
            // so the list is rebuilt from the items just assigned.
            activity.binding.orderList.apply {
                layoutManager = LinearLayoutManager(activity).apply {
                    orientation = RecyclerView.VERTICAL
                }
            }.adapter = adapter
        }
    }
}
