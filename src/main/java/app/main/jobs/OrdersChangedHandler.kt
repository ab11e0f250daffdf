/*
 * Takes orders awaiting pickup and active orders, and queues popup steps on the activity's popup
 * queue in a fixed order: pickup receipts, collection-time changes, collection-state changes, then
 * the manufacturer tooltip. When the user has no orders and no vouchers, it may schedule an email
 * or push prompt instead. At the end it shows the voucher popup or starts the popup loop, so every
 * registration must happen before that step.
 */
package app.main.jobs

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import app.analytics.AnalyticsEvent
import app.settings.AppSettings as AppSettings2
import app.postpurchase.DismissPopupStepFour
import app.postpurchase.DismissPopupStepTwo
import app.postpurchase.OrderItemHolder
import app.postpurchase.OrderPopupStep
import app.postpurchase.ReceiptsPickupStep
import androidx.core.content.ContextCompat
import app.postpurchase.ReviewPromptEvent
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order
import app.order.db.UserDataManager
import java.util.concurrent.TimeUnit

class OrdersChangedHandler(private val activity: MainActivity) : (Pair<List<Order>, List<Order>>) -> Unit {

    override fun invoke(input: Pair<List<Order>, List<Order>>) {
        activity.apply {
            popupQueue.apply {
                val (ordersForPickup, activeOrders) = input
                // Business users in business mode get no pickup-receipts popup; the stored setting
                // falls back to the user settings' isBusiness flag.
                if ( viewModel.isBusinessUser() && AppSettings2.settings.getBoolean("isBusinessMode", UserDataManager.getUserSettings().isBusiness)) {
                    // Do nothing
                } else {
                    if (ordersForPickup.isNotEmpty()) {
                        registerSeriesPopup2(
                            ReceiptsPickupStep(ordersForPickup)
                        )
                    }
                }
                // Manufacturer orders are dropped before the change checks, so they never raise
                // time or state popups; the pickup list is not filtered this way.
                val mappedOrders = activeOrders.filter { "MANUFACTURER" != it.orderType }
                val orderChanges = mappedOrders.filter(Order::hasCollectionTimeChanged)
                val orderItemStatuses = mappedOrders.filter(Order::hasCollectionStateChanged)

                if (orderChanges.isNotEmpty()) {
                    // A single changed order gets its own popup, but only when it has a pickup
                    // interval; two or more changes collapse into one step that carries no order.
                    if (orderChanges.size == 1) {
                        if(orderChanges[0].pickupInterval != null) {
                            registerSeriesPopup2(
                                OrderPopupStep(
                                    orderChanges[0]
                                )
                            )
                        }
                    } else {
                        registerSeriesPopup2(
                            DismissPopupStepTwo()
                        )
                    }
                    // This is logged whenever any time change exists, even when the single changed
                    // order had no pickup interval and nothing was queued.
                    viewModel.logEvent(AnalyticsEvent.SCREEN_COLLECTION_TIME_CHANGED, null)
                }

                if (orderItemStatuses.isNotEmpty()) {
                    // This tests the count of changed orders, so one changed order among several
                    // gets its own popup; several changes collapse into one generic
                    // popup.
                    if (orderItemStatuses.size == 1)
                        registerSeriesPopup2(
                            OrderItemHolder(orderItemStatuses[0])
                        )
                    else {
                        registerSeriesPopup2(DismissPopupStepFour())
                    }
                    // The count is the number of state-changed orders, for example 3 when three
                    // active non-manufacturer orders changed state.
                    viewModel.logEvent(AnalyticsEvent.SCREEN_ORDER_CHANGED_ALERT, mapOf("Order_Changed_Count" to orderItemStatuses.size))
                }

                // Prompts are considered only when there are no pickup orders, no active orders
                // (counted before the manufacturer filter) and no vouchers.
                if (ordersForPickup.isEmpty() && activeOrders.isEmpty() && !viewModel.userRepository.getUserSettings().hasAnyVouchers) {
                    // Further gates: the user is not a business user, at least one of the two
                    // prompts has not been shown yet, and prompts are enabled for the user's
                    // country.
                    if(!viewModel.isBusinessUser() && !(AppSettings2.wasEmailPromptShown() && AppSettings2.wasPushPromptShown()) && viewModel.userRepository.getUserSettings().countryIso.let { viewModel.promptConfig.isEnabledForCountry(it) }) {
                         // Email counts as captured when the user opted into the newsletter or has
                         // no email at all.
                         val isEmailCaptured = viewModel.userRepository.getUserSettings().newsletterOptIn || viewModel.userRepository.getUserSettings().email.isNullOrEmpty()
                         val isNotificationsEnabled = viewModel.notificationManager.areNotificationsEnabled()
                        if (!isEmailCaptured || !isNotificationsEnabled) {
                            // The email prompt takes priority over push. It needs its unshown flag
                            // plus either no stored prompt time or one more than three days old,
                            // so 4 elapsed days pass and 2 do not.
                            if (!isEmailCaptured && !AppSettings2.wasEmailPromptShown() && (AppSettings2.getEmailPromptTime() == 0L || System.currentTimeMillis() - AppSettings2.getEmailPromptTime() > TimeUnit.DAYS.toMillis(3))) {
                                // The flag is set before the delayed show, so a second call during
                                // the 2-second delay does not schedule another dialog.
                                AppSettings2.setEmailPromptShown(true)

                                Handler(Looper.getMainLooper()).postDelayed({
                                    // show email prompt
                                    showEmailCaptureDialog()
                                }, 2000L)
                            } else if (!isNotificationsEnabled && !AppSettings2.wasPushPromptShown() && (AppSettings2.getPushPromptTime() == 0L || System.currentTimeMillis() - AppSettings2.getPushPromptTime() > TimeUnit.DAYS.toMillis(3))) {
                                AppSettings2.setPushPromptShown(true)

                                val androidVersion = Build.VERSION.SDK_INT

                                // On Android 13 and later, when push is wanted but notifications
                                // are off, the runtime permission request is used instead of the
                                // in-app push dialog.
                                if (viewModel.userRepository.getUserSettings().wantsPushNotifications &&
                                    !NotificationManagerCompat.from(activity).areNotificationsEnabled() &&
                                    androidVersion >= Build.VERSION_CODES.TIRAMISU
                                ) {
                                    // Ask for the notification permission if it is not granted yet.
                                    val navigatorActivity = navigator.activity
                                    // A permission status other than 0, which is
                                    // PackageManager.PERMISSION_GRANTED, launches the system
                                    // request through the activity's launcher.
                                    if (androidVersion >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(navigatorActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                                        navigatorActivity.requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                                    }
                                }
                                else {
                                    // In every other case, including below Android 13 or when push
                                    // is not wanted, the in-app push dialog shows after 2000 ms.
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        showPushCaptureDialog()
                                    }, 2000L)
                                }

                            }
                        }
                    }
                }

                if (showManufacturerItems && ReviewPromptEvent.ManufacturerTooltipHelper.shouldShowManufacturerTooltip()) {
                    registerSeriesPopup2(ReviewPromptEvent())
                }

                // When vouchers are pending, the voucher popup is shown here instead, and this
                // call does not start the popup loop.
                if (viewModel.vouchersFlow.value.isNotEmpty()) {
                     showVoucherPopup(viewModel.vouchersFlow.value)
                } else {
                    runPopupLoop2(viewModel.isBusinessUser())
                }
            }
        }
    }
}
