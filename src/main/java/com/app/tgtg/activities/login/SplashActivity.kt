/*
 * SplashActivity is the launch screen that decides where the app opens. onCreate reads the launch
 * intent's extras, stores a voucher code from a pending dynamic link for logged-out users, and
 * keeps an app-update manager that onResume uses to resume an immediate update already in
 * progress. Session state then decides whether a session-expired dialog runs before
 * handleDeepLink. handleDeepLink waits for SplashViewModel.openFlow to become true. It then sends
 * a logged-in user to a pending donation payment, a notification destination or a deep-link
 * target, and otherwise calls routeStartup. routeStartup either continues a pending login poll or
 * partner login, or hands off to CoroutineUtils.routeTo.
 */
package com.app.tgtg.activities.login

import app.analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.activities.BaseActivity
import androidx.core.app.ActivityCompat
import androidx.work.WorkManager
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.impact.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.impact.telvarex.TelvaRexActivity
import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.unlock.UnlockSelsaVioActivity
import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import support.ContactRequest
import support.SupportType
import support.ContactSource
import support.IssueReason
import app.auth.LoginProvider
import app.deeplink.DeepLinkTarget
import app.startup.authPartnerLoginCoroutine
import kotlinx.coroutines.launch
import app.deeplink.DeepLink as DeepLinkPayload
import dialog.CancelableDialog
import app.navigation.OpenScreenEvent
import app.navigation.ShowTermsEvent
import java.util.concurrent.TimeUnit
import common.AccountCleaner
import app.settings.AppSettings
import app.ui.util.MainActivityLauncher
import app.ui.util.ViewUtils
import util.CoroutineUtils
import util.CoroutineUtils.openCampaign
import util.CoroutineUtils.openHome
import util.CoroutineUtils.openItem
import util.CoroutineUtils.openStore
import util.CoroutineUtils.openWebView
import util.CoroutineUtils.showDialog

/**
 * Both view models come from the activity's viewModels delegate, so they are created on first
 * access and scoped to this activity.
 */
class SplashActivity : BaseActivity() {

    /**
     * Read only inside routeStartup, for its navigation events, the poll call and the
     * partner-login coroutine.
     */
    private val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Supplies analytics, the session with its userStore, the openFlow readiness signal and
     * loadSession, which handleDeepLink triggers.
     */
    private val viewModel by viewModels<SplashViewModel>()

    /**
     * Set once in onCreate. handleDeepLink checks it after the pending-donation check and before
     * any deep-link payload, so a notification destination wins over a payload in the same intent.
     */
    private var hasDestinationExtra = false
    /**
     * Set once in onCreate and read throughout: it gates isWidgetDeepLink and the payload branch
     * in handleDeepLink, and it is passed on to the session dialog, to routeTo and to
     * LoginActivity's extras.
     */
    private var hasDeepLinkPayload = false


    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme is called before super.onCreate so the theme is in place before anything is
        // inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        // Assigns the default theme on CancelableDialog's shared property before any dialog is
        // shown from this activity.
        CancelableDialog.defaultTheme = R.style.AppTheme
        hasDestinationExtra = intent.hasExtra("destination")
        // This only logs analytics; routing for rating notifications happens later, through the
        // "destination" extra.
        if (intent.hasExtra("from_rating_notification")) {
            viewModel.analytics.logEvent(AnalyticsEvent.NOTIFICATION_OPENED)
        }

        // opened by deep link
        hasDeepLinkPayload = intent.hasExtra("DeepLinkPayload")

        // The lookup is asynchronous and its listeners are bound to this activity, so they are
        // dropped if the activity stops first. Its only effect is the stored voucher code. Routing
        // below goes on without waiting for it.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                var deepLinkUri: Uri? = null
                // Any exception while parsing the link is caught and ignored, so a malformed link
                // leaves the settings unchanged.
                try {
                    // The voucher is only kept for logged-out users, because it is read during
                    // sign-up.
                    if (!viewModel.session.userStore.isLoggedIn) {
                        if (pendingDynamicLinkData != null) {
                            pendingDynamicLinkData.link?.let {
                                deepLinkUri = it
                            }

                            deepLinkUri?.let {
                                // DeepLinkTarget turns the Uri into a payload. A null payload
                                // makes the action check below false, so nothing is stored.
                                val payload = DeepLinkTarget(it).deepLink
                                // store voucher code to be used in sign up
                                if (payload?.action == "campaigncode") {
                                    val code = payload.id
                                    // For a link whose action is "campaigncode" and whose id is
                                    // "SAVE10", "SAVE10" is written under deeplink_voucher_code.
                                    // apply() writes asynchronously.
                                    AppSettings.appsettings.edit().putString("deeplink_voucher_code", code).apply()
                                }
                            }
                        }
                    }

                } catch (e: Exception) {
                }

            }
            .addOnFailureListener(this) { }


        // Creates instance of the manager.
        val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(this)
        // Kept in updateManager so onResume can query update state each time the activity returns
        // to the foreground.
        updateManager = appUpdateManager


        // Order matters: a stored session goes straight to deep link handling; a logged-in state
        // without a stored session means the session expired, so the dialog runs first and deep
        // link handling waits for it; otherwise deep link handling loads the start data and then
        // startup routing runs.
        when {
            // isNullOrEmpty treats both a missing token and an empty string as "no stored
            // session".
            !viewModel.session.userStore.getAccessToken().isNullOrEmpty() -> {
                // has valid session
                handleDeepLink()
            }
            viewModel.session.userStore.isLoggedIn -> {
                showDialog(
                    supportFragmentManager,
                    isSessionExpired = true,
                    hasDeepLinkPayload = hasDeepLinkPayload,
                    promptMissingData = true
                ) {
                    // handleDeepLink is passed as the dialog's callback rather than called
                    // directly. openFlow is therefore not observed, and loadSession not triggered,
                    // until the dialog reports back.
                    handleDeepLink()
                }
            }
            else -> {
                // no session
                handleDeepLink()
            }
        }
    }

    /**
     * Runs on every resume, so an immediate update interrupted by leaving the app is picked up
     * again on return.
     */
    override fun onResume() {
        super.onResume()

        updateManager.appUpdateInfo
            .addOnSuccessListener {
                // Only an update the app itself started and that is still running is resumed.
                // Every other availability state is ignored here.
                if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    // If an in-app update is already running, resume the update.
                    try {
                        // The request code is returned to onActivityResult together with the
                        // update flow's result.
                        updateManager.startUpdateFlowForResult(it, AppUpdateType.IMMEDIATE, this,
                            1268
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // The failure is only printed; the splash flow continues as if no update
                        // were running.
                        e.printStackTrace()
                    }
                }
            }
    }

    /**
     * This is the fallback in handleDeepLink for unknown destinations, for unknown or null actions
     * and for a logged-in launch with nothing to route. It does not call finish itself; only the
     * payload branch finishes after it.
     */
    private fun showSplashScreen() {
        MainActivityLauncher(
            this,
            action = MainActivityLauncher.Action.SHOW_SPLASH
        ).launch()
    }

    /**
     * Recomputed on every read from the intent. It is true only when a payload exists and its
     * "source" query parameter equals "widget"; for example source=widget gives true and
     * source=email gives false.
     */
    val isWidgetDeepLink: Boolean get() = if (hasDeepLinkPayload) {
        val deeplinkPayload = intent.getParcelableExtra<DeepLinkPayload>("DeepLinkPayload")
        "widget" == deeplinkPayload?.queryParams?.get("source")
    } else false


    /**
     * The observer is registered before loadSession is called. Emissions of false are ignored, so
     * routing happens only once openFlow reports true.
     */
    private fun handleDeepLink() {

        viewModel.openFlow.observe(this) { isReady ->
            if (isReady) {

                // A logged-in user is routed in this order: pending donation, destination extra,
                // deep-link payload, plain splash. After any of these, AccountCleaner.clean runs.
                // A logged-out user goes to routeStartup instead.
                if (viewModel.session.userStore.isLoggedIn) {

                    // A zero timestamp means no pending donation. Otherwise it must be younger
                    // than 12 minutes (720000 ms). Saved 5 minutes ago gives 300000 < 720000, so
                    // payment resumes; saved 13 minutes ago falls through to the destination
                    // check.
                    if (AppSettings.pendingDonation().timestamp != 0L && System.currentTimeMillis() - AppSettings.pendingDonation().timestamp < TimeUnit.MINUTES.toMillis(12)) {
                        // The stored return URL decides where payment resumes. A match reopens the
                        // item screen and replaces this one; any other value resumes on
                        // DonationActivity.
                        if (AppSettings.pendingDonation().returnUrl == "adyencheckout://com.app.tgtg.itemview") {

                            // The item id is asserted non-null here, so a pending donation with
                            // this return URL must carry an itemId.
                            openItem(
                                this, AppSettings.pendingDonation().itemId!!,
                                enterFrom = null,
                                displayType = null,
                                resumePaymentFlow = true,
                                replaceCurrent = true
                            )
                        }
                        else {
                            // The id is passed as-is, null included, together with the
                            // resumePaymentFlow flag.
                            val itemId = AppSettings.pendingDonation().itemId
                            val donationIntent = Intent(this, DonationActivity::class.java)
                            donationIntent.putExtra("itemId", itemId)
                            donationIntent.putExtra("resumePaymentFlow", true)
                            startActivity(donationIntent)
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                            // Finishing keeps the splash screen out of the back stack behind the
                            // donation screen.
                            finish()
                        }
                    }
                    else if (hasDestinationExtra) {
                        // Both the American and British spellings of favorites are accepted. Only
                        // "rating" has further branches, and any other value shows the splash.
                        when (intent.getStringExtra("destination")) {
                            "favorites", "favourites" -> {
                                MainActivityLauncher(this, destination = MainActivityLauncher.Destination.FAVORITES).launch()
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                                finish()
                            }
                            "rating"        -> {
                                // With stock_id, the rating opens on that order. Without it, the
                                // order list opens. If the extra exists but holds no string, the
                                // let body is skipped and no screen starts from here.
                                if (intent.hasExtra("stock_id")) {
                                    intent.getStringExtra("stock_id")?.let {
                                        val orderIntent = Intent(this, OrderActivity::class.java)
                                        orderIntent.putExtra("ORDERID", it)
                                        orderIntent.putExtra("from_rating_notification", true)
                                        startActivityForResult(orderIntent, 333)
                                        orderIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        // finish follows startActivityForResult, so the order
                                        // screen takes this activity's place.
                                        finish()
                                        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                    }
                                }
                                else {
                                    // This path does not finish the splash activity.
                                    startActivityForResult(Intent(this, OrderListActivity::class.java), 1000)
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                }
                            }
                            else            -> showSplashScreen()
                        }
                    }
                    else if (hasDeepLinkPayload) {
                        // The payload is read from the intent again here rather than kept from
                        // onCreate, where only its presence was recorded.
                        val deeplinkPayload = intent.getParcelableExtra<DeepLinkPayload>("DeepLinkPayload")
                        // A payload without an action skips analytics and falls to the splash
                        // screen. The activity is still finished below.
                        if (deeplinkPayload?.action != null) {

                            // Actions are mapped to a normalised Deeplink_Type. "stores" with view
                            // "map" logs "stores/map", and "storesfilter" logs "stores/filter" for
                            // blank search text or "stores/search" otherwise. Actions not listed,
                            // such as "settings", "home" or "delivery", log "root". Bucket is
                            // filled only for discover/bucket.
                            viewModel.analytics.logEvent(AnalyticsEvent.DEEPLINK_OPENED,
                                mapOf(
                                    "Deeplink_Type" to when (deeplinkPayload.action) {
                                        "receiptsdetails" -> "receipts/details"
                                        "storesfavorites" -> "stores/favorites"
                                        "receiptslast" -> "receipts/last"
                                        "receiptsrate" -> "receipts/rate"
                                        "stores" -> if (deeplinkPayload.view == "map") "stores/map" else "stores/list"
                                        "receipts" -> "receipts/list"
                                        "me/referral" -> "me/referral"
                                        "unlockhidden" -> "unlock/hidden"
                                        "storecollaboration" -> "store/collaboration"
                                        "contactus" -> "contactus"
                                        "login/accept" -> "login/accept"
                                        "email-confirmation" -> "email-confirmation"
                                        "me" -> "me"
                                        "blog" -> "blog"
                                        "item" -> "item"
                                        "store" -> "store"
                                        "campaigncode" -> "campaign/code"
                                        "partnerlogin" -> "partnerlogin"
                                        "discover/bucket" -> "discover/bucket"
                                        "contactus/order/followup" -> "contactus/order/followup"
                                        "me/orderhistory" -> "me/orderhistory"
                                        "how-it-works" -> "how-it-works"
                                        "me/impact-money" -> "me/impact-money"
                                        "contactus/order" -> "contactus/order"
                                        "storesfilter" -> if (ViewUtils.isBlankText(deeplinkPayload.filter?.searchText)) "stores/filter" else "stores/search"
                                        "me/impact-co2" -> "me/impact-co2"
                                        "storesdetails" -> "stores/details"
                                        else -> "root"
                                    },
                                    "Bucket" to if (deeplinkPayload?.action == "discover/bucket") deeplinkPayload?.id else null,
                                )
                            )


                            // Each known action opens its own screen, and unknown actions show the
                            // splash. Some branches also call finish themselves, and finish runs
                            // once more after the when for every payload.
                            when (deeplinkPayload.action) {
                                "stores" -> {
                                    val launcher = MainActivityLauncher(this)
                                    // Any view other than "map", including null, opens the list.
                                    launcher.destination = when (deeplinkPayload.view) {
                                        "map" -> MainActivityLauncher.Destination.MAP
                                        else -> MainActivityLauncher.Destination.LIST // default to list
                                    }
                                    // The plain stores link is never treated as coming from the
                                    // widget, unlike favorites and home, which check the source
                                    // parameter.
                                    launcher.setFromWidget(false)
                                    launcher.launch()
                                }
                                "storesfavorites" -> {
                                    // The widget flag comes from the "source" query parameter, as
                                    // in isWidgetDeepLink.
                                    val fromWidget = "widget" == deeplinkPayload.queryParams?.get("source")
                                    val launcher = MainActivityLauncher(this)
                                    launcher.destination = MainActivityLauncher.Destination.FAVORITES
                                    launcher.setFromWidget(fromWidget)
                                    launcher.launch()
                                }
                                "settings" -> {
                                    // The views "notifications" and "email" open notification
                                    // settings and pass every query parameter on. Any other view,
                                    // including none, opens the profile.
                                    when (deeplinkPayload.view) {
                                        "notifications", "email" -> {
                                            val settingsIntent = Intent(this, NotificationSettingsActivity::class.java)
                                            settingsIntent.putExtra("deeplinkParametersMap", deeplinkPayload.queryParams)
                                            startActivity(settingsIntent)
                                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                        }
                                        else -> {
                                            startActivity(Intent(this, ProfileActivity::class.java))
                                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                        }
                                    }

                                }
                                "unlockhidden" -> {
                                    // The code extra is added only when the payload id is
                                    // non-null, so the unlock screen can open without one.
                                    val code = deeplinkPayload.id
                                    val unlockIntent = Intent(this, UnlockSelsaVioActivity::class.java)
                                    if (code != null) {
                                        unlockIntent.putExtra("code", code)
                                    }
                                    startActivityForResult(unlockIntent, 234)
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                    finish()
                                }
                                "storecollaboration" -> {
                                    // A store collaboration link is routed exactly like "store": a
                                    // non-empty id opens that store, and an empty id goes home.
                                    if (deeplinkPayload.id.isNotEmpty()) {
                                        openStore(this, storeId = deeplinkPayload.id, isFromDeepLink = true)
                                    }
                                    else {
                                        openHome(this, false)
                                    }
                                }
                                "me" -> {
                                    val launcher = MainActivityLauncher(this)
                                    launcher.destination = MainActivityLauncher.Destination.MORE
                                    launcher.setFromWidget(false)
                                    launcher.launch()
                                }
                                "campaigncode" -> {
                                    // The campaign id is handed straight to openCampaign, and this
                                    // activity finishes at once.
                                    openCampaign(this, deeplinkPayload.id, false)
                                    finish()
                                }
                                "storesfilter" -> {

                                    // The payload's filter is passed through unchanged. The view
                                    // picks the map or the list, as for "stores".
                                    val filter = deeplinkPayload.filter
                                    MainActivityLauncher(this,
                                        destination = when (deeplinkPayload.view) {
                                            "map" -> MainActivityLauncher.Destination.MAP
                                            else -> MainActivityLauncher.Destination.LIST
                                        },
                                        filter = filter
                                    ).launch()
                                }
                                "item" -> {
                                    // The "source" parameter plays three roles. Example:
                                    // source=delivery gives enterFrom null and displayType
                                    // MANUFACTURER. source=widget gives enterFrom null and
                                    // screenName "Widget". source=push gives enterFrom "push" and
                                    // no screen name.
                                    val fromWidget = "widget" == deeplinkPayload.queryParams?.get("source")
                                    val isDelivery = "delivery" == deeplinkPayload.queryParams?.get("source")

                                    if (deeplinkPayload.id.isNotEmpty()) {
                                        openItem(this, deeplinkPayload.id,
                                            enterFrom = if (fromWidget || isDelivery) null else deeplinkPayload.queryParams?.get("source"),
                                            displayType = if (isDelivery) "MANUFACTURER" else null,
                                            isFromDeepLink = true,
                                            screenName = if (fromWidget) "Widget" else null,
                                            parameters = deeplinkPayload.queryParams
                                        )
                                    }
                                    else {
                                        openHome(this, false)
                                    }
                                }
                                "store" -> {
                                    // An empty id cannot name a store, so the user lands on home
                                    // instead.
                                    if (deeplinkPayload.id.isNotEmpty()) {
                                        openStore(this, storeId = deeplinkPayload.id, isFromDeepLink = true)
                                    }
                                    else {
                                        openHome(this, false)
                                    }
                                }
                                "storesdetails" -> {
                                    // Store details open through openItem, the same helper as
                                    // items, with the source as enterFrom and no display type.
                                    if (deeplinkPayload.id.isNotEmpty()) {
                                        openItem(this, deeplinkPayload.id,
                                            enterFrom = deeplinkPayload.queryParams?.get("source"),
                                            displayType = null,
                                            isFromDeepLink = true
                                        )
                                    }
                                    else {
                                        openHome(this, false)
                                    }
                                }
                                "home" -> {
                                    // Home is the one destination whose widget flag comes from the
                                    // link itself.
                                    openHome(this, "widget" == deeplinkPayload.queryParams?.get("source"))
                                }
                                "receipts", "receiptslast", "me/orderhistory" -> {
                                    startActivityForResult(Intent(this, OrderListActivity::class.java), 1000)
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                }
                                "receiptsrate" -> {
                                    // receiptsrate and receiptsdetails differ only in the
                                    // from_rating_notification flag passed to OrderActivity.
                                    val orderIntent = Intent(this, OrderActivity::class.java)
                                    orderIntent.putExtra("ORDERID", deeplinkPayload.id)
                                    orderIntent.putExtra("from_rating_notification", true)
                                    startActivityForResult(orderIntent, 333)
                                    orderIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    finish()
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                }
                                "receiptsdetails" -> {
                                    val orderIntent = Intent(this, OrderActivity::class.java)
                                    orderIntent.putExtra("ORDERID", deeplinkPayload.id)
                                    orderIntent.putExtra("from_rating_notification", false)
                                    startActivityForResult(orderIntent, 333)
                                    orderIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    finish()
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                }
                                "me/referral" -> {
                                    // The "Deeplink" value tells the invite screen how it was
                                    // opened.
                                    val inviteIntent = Intent(this, InviteFriendsActivity::class.java)
                                    inviteIntent.putExtra("openedFrom", "Deeplink")
                                    startActivity(inviteIntent)
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                }
                                "discover/bucket" -> {
                                    // With an empty id nothing starts here, but the activity still
                                    // finishes below.
                                    if (deeplinkPayload.id.isNotEmpty()) {
                                        val bucketIntent = Intent(this, BrowseBucketActivity::class.java)
                                        bucketIntent.putExtra("FILLER_TYPE", deeplinkPayload.id)
                                        startActivity(bucketIntent)
                                        overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                    }
                                }
                                "me/impact-money" -> {
                                    startActivity(Intent(this, TelvaRexActivity::class.java))
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                }
                                "me/impact-co2" -> {
                                    startActivity(Intent(this, DranoNiaActivity::class.java))
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                }
                                "blog" -> {
                                    // The blog needs a connection. Without one, only a toast is
                                    // shown, and the activity still finishes afterwards.
                                    if (ViewUtils.isNetworkAvailable(this)) {
                                        viewModel.analytics.logEvent(AnalyticsEvent.SCREEN_BLOG)
                                        openWebView(this@SplashActivity,
                                            "blog", viewModel.session.getUserSettings().blogUrl, R.string.webview_blog_title, false)
                                    }
                                    else {
                                        Toast.makeText(this@SplashActivity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
                                    }
                                }
                                "how-it-works" -> {
                                    val howIntent = Intent(this, HowDoesItWorkActivity::class.java)
                                    howIntent.putExtra("IS_FROM_SIGN_UP", false)
                                    startActivity(howIntent)
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                }
                                "contactus" -> {
                                    startActivity(Intent(this, HelpCenterActivity::class.java))
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                }
                                "contactus/order" -> {
                                    // Both branches preset the consumer support type and the
                                    // bad-order topic. A non-empty id also presets the order.
                                    var contactRequest = ContactRequest()
                                    if (deeplinkPayload.id.isNotEmpty()) {
                                        contactRequest.orderId =  deeplinkPayload.id
                                        contactRequest.isOrderPreset =  true
                                        contactRequest.supportType = SupportType.CONSUMER
                                        contactRequest.topic =  ContactSource.BAD_ORDER_EXPERIENCE
                                        contactRequest.isTopicPreset =  true
                                    }
                                    else {
                                        contactRequest.supportType = SupportType.CONSUMER
                                        contactRequest.topic = ContactSource.BAD_ORDER_EXPERIENCE
                                        contactRequest.isTopicPreset = true
                                    }

                                    val contactIntent = Intent(this, ContactUsActivity::class.java)
                                    contactIntent.putExtra("entryData", contactRequest)
                                    startActivityForResult(contactIntent, 1000)
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                }
                                "contactus/order/followup" -> {
                                    var contactRequest = ContactRequest()
                                    // Unlike "contactus/order", an empty id here leaves the
                                    // ContactRequest at its defaults, with no support type or
                                    // topic preset.
                                    if (deeplinkPayload.id.isNotEmpty()) {
                                        contactRequest.orderId =  deeplinkPayload.id
                                        contactRequest.isOrderPreset =  true
                                        contactRequest.supportType = SupportType.CONSUMER
                                        contactRequest.topic =  ContactSource.BAD_ORDER_EXPERIENCE
                                        contactRequest.isTopicPreset =  true
                                        contactRequest.category =  IssueReason.MISSED_COLLECTION_CONTACT_AGAIN
                                        contactRequest.enterFrom =  "Deeplink"
                                    }
                                    val contactIntent = Intent(this, ContactUsActivity::class.java)
                                    contactIntent.putExtra("entryData", contactRequest)
                                    startActivityForResult(contactIntent, 1000)
                                    overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                                }
                                "email-confirmation" -> {
                                    // The payload id is handed to the main activity as its token,
                                    // together with the splash action.
                                    MainActivityLauncher(this,
                                        action = MainActivityLauncher.Action.SHOW_SPLASH,
                                        token = deeplinkPayload.id
                                    ).launch()
                                }
                                "delivery" -> {
                                    // Delivery links open the main screen on the MANUFACTURER
                                    // destination, never flagged as coming from the widget.
                                    val launcher = MainActivityLauncher(this)
                                    launcher.destination = MainActivityLauncher.Destination.MANUFACTURER
                                    launcher.setFromWidget(false)
                                    launcher.launch()
                                }
                                else -> {
                                    showSplashScreen()
                                }
                            }
                        }
                        else {   // deeplinkPayload?.action null
                            showSplashScreen()
                        }
                        // Runs for every payload case, known or not, so the splash screen never
                        // stays in the back stack behind a deep-link target.
                        finish()
                    }
                    else {
                        showSplashScreen()
                    }
                    // Called with the application context after whichever logged-in route was
                    // taken, the donation routes included.
                    AccountCleaner.clean(applicationContext)
                }
                else {
                    routeStartup()
                }
            }
        }

        viewModel.loadSession()
    }


    private fun routeStartup() {

        // From API 33 the typed getParcelableExtra overload is used; older versions use the
        // untyped one.
        val deepLinkPayload = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("DeepLinkPayload", DeepLinkPayload::class.java)
        } else {
            intent.getParcelableExtra<DeepLinkPayload>("DeepLinkPayload")
        }

        deepLinkPayload?.let { payload ->
            // a pending login poll is only continued by a login/accept deep link, a partner's login by a partnerlogin one
            val partnerLogin = payload.action == "partnerlogin" && AppSettings.appsettings.getBoolean("partnerLoginOngoing", false)
            // Example: action "login/accept" with polling id "abc" goes to poll. The same action
            // with no polling id, or any other action while a poll is pending, routes normally.
            if (!partnerLogin && (AppSettings.currentPollingId() == null || payload.action != "login/accept")) {

                if (payload.action == "campaigncode") {
                    // The campaign code is saved before routing so that the screens reached
                    // through routeTo can read it.
                    AppSettings.setCampaignCode(payload.id)
                }

                CoroutineUtils.routeTo(this, hasDeepLinkPayload, isWidgetDeepLink)
            }
            else {
                // When the payload carries no extra, this let yields null, and the trailing elvis
                // then falls through to routeTo as well.
                payload.extra?.let { token ->
                    loginViewModel.navigationEvents.observe(this) { event ->
                        if (event is OpenScreenEvent) {
                            startActivity(event.createIntent(this))
                            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                            // clearTask finishes every activity in this task's affinity, so the
                            // new screen becomes the root.
                            if (event.clearTask) {
                                ActivityCompat.finishAffinity(this)
                            }
                        }
                        else if (event is ShowTermsEvent) {
                            // Terms are shown as a dialog over the splash screen, under the
                            // "TERMS" tag.
                            event.createDialog().show(supportFragmentManager, "TERMS")
                        }
                    }

                    // The non-null assertion holds because poll is reached only when
                    // currentPollingId() was non-null in the check above. The callback clears the
                    // polling and signup flags before returning to login, so a later launch does
                    // not resume the same poll.
                    val onError = { messageId: Int ->
                        AppSettings.appsettings.edit().putString("currentPollingId", null).apply()
                        AppSettings.appsettings.edit().putBoolean("partnerLoginOngoing", false).apply()
                        AppSettings.appsettings.edit().putBoolean("emailSignupOngoing", false).apply()
                        WorkManager.getInstance(this).cancelUniqueWork("UserPolling2")
                        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show()
                        startActivity(Intent(this, LoginActivity::class.java).apply {
                            // FIRST_RUN is false and the deep-link and widget flags are forwarded,
                            // so the login screen knows how the app was opened.
                            putExtra("FIRST_RUN", false)
                            putExtra("FROM_DEEP_LINK", hasDeepLinkPayload)
                            putExtra("FROM_WIDGET", isWidgetDeepLink)
                        })
                        finish()
                    }
                    // The partner login runs in lifecycleScope and is cancelled if the activity is
                    // destroyed. On success it logs in as EMAIL_USER with "Partner". Otherwise the
                    // pending poll continues with the token, the payload id and the stored polling
                    // id. Both paths share onError.
                    if (partnerLogin) lifecycleScope.launch { authPartnerLoginCoroutine(loginViewModel, token, payload.id, { loginViewModel.logIn(LoginProvider.EMAIL_USER, "Partner") }, onError) }
                    else loginViewModel.poll(token, payload.id, AppSettings.currentPollingId()!!, onError)
                }
            }
        } ?: CoroutineUtils.routeTo(this, hasDeepLinkPayload, isWidgetDeepLink)
    }


    /**
     * Only request code 1100 is handled. RESULT_OK runs handleDeepLink again, and any other result
     * closes the splash. Other request codes do nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    handleDeepLink()
                }
                else {
                    finish()
                }
            }
        }
    }

}
