package util

import android.app.Activity
import app.ui.util.MainActivityLauncher
import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.order.db.UserDataManager
import app.settings.AppSettings
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import dialog.CancelableDialog
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item

/**
 * Navigation helpers the screens share.
 */
object CoroutineUtils {

    /** Opens the main screen; [finishCurrent] also closes the calling screen. */
    @JvmStatic
    fun openMainActivity(activity: Activity, finishCurrent: Boolean) {
        MainActivityLauncher(activity).launch()
        if (finishCurrent) activity.finish()
    }

    /**
     * Opens url in the app's web view screen under the given title; destination names the page
     * for the screen's own handling.
     */
    @JvmStatic
    fun openWebView(activity: Activity, destination: String, url: String?, titleRes: Int, allowZoom: Boolean = false) {
        val intent = Intent(activity, WebViewActivity::class.java)
            .putExtra("URL", url)
            .putExtra("TITLE", titleRes)
            .putExtra("DESTINATION", destination)
            .putExtra("ALLOW_ZOOM", allowZoom)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /**
     * Opens a web page in the web view screen under a title of its own (STRING_TITLE), with
     * titleRes for the screen's own handling.
     */
    @JvmStatic
    fun openWebPage(activity: Activity, destination: String, url: String?, titleRes: Int, allowZoom: Boolean, title: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
            .putExtra("URL", url)
            .putExtra("TITLE", titleRes)
            .putExtra("STRING_TITLE", title)
            .putExtra("DESTINATION", destination)
            .putExtra("ALLOW_ZOOM", allowZoom)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /**
     * Opens the item screen for itemId. The extras become the screen's saved state: enterFrom is
     * the list it came from (checkout reports it), screenName the screen it was opened on,
     * displayType and fillerType the bucket it sat in. An item already at hand shows at once while
     * the fresh copy loads. replaceCurrent closes the calling screen.
     */
    @JvmStatic
    fun openItem(
        activity: Activity,
        itemId: String,
        item: Item? = null,
        enterFrom: String? = null,
        displayType: String? = null,
        screenName: String? = null,
        fillerType: String? = null,
        sourceTag: String? = null,
        resumePaymentFlow: Boolean = false,
        replaceCurrent: Boolean = false,
        isFromDeepLink: Boolean = false,
        parameters: HashMap<String, String?>? = null,
    ) {
        val intent = Intent(activity, ItemViewActivity::class.java)
            .putExtra("item_id", itemId)
            .putExtra("enter_from", enterFrom)
            .putExtra("displayType", displayType)
            .putExtra("openedFrom", screenName)
            .putExtra("fillerType", fillerType)
            .putExtra("sourceTag", sourceTag)
            .putExtra("resumePaymentFlow", resumePaymentFlow)
            .putExtra("isFromDeeplink", isFromDeepLink)
        if (isFromDeepLink) {
            intent.putExtra("deeplink_id", itemId)
            intent.putExtra("deeplinkParametersMap", parameters)
        }
        if (item != null) {
            intent.putExtra("item", item)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        if (replaceCurrent) {
            activity.finish()
        }
    }

    /**
     * Opens the store page, from the store at hand or from its id alone (deep links).
     */
    @JvmStatic
    fun openStore(
        activity: Activity,
        store: StoreInformation? = null,
        storeId: String? = store?.store_id,
        from: String? = null,
        pickupTag: String? = null,
        isFromDeepLink: Boolean = false,
    ) {
        val intent = Intent(activity, StoreViewActivity::class.java)
            .putExtra("store_id", storeId)
            .putExtra("displayType", from)
            .putExtra("pickupTag", pickupTag)
            .putExtra("from_deeplink", isFromDeepLink)
        if (store != null) {
            intent.putExtra("store", store)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    /**
     * Start without a session: the onboarding pages on the first start, the landing screen after
     * that. The calling screen closes.
     */
    @JvmStatic
    fun routeTo(activity: Activity, fromDeepLink: Boolean, fromWidget: Boolean) {
        val intent = if (!AppSettings.appsettings.getBoolean("onboardingShown", false)) {
            Intent(activity, OnboardingActivity::class.java)
        } else {
            Intent(activity, LoginActivity::class.java)
                .putExtra("FIRST_RUN", false)
                .putExtra("FROM_DEEP_LINK", fromDeepLink)
                .putExtra("FROM_WIDGET", fromWidget)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        activity.finish()
    }

    /** Opens the main screen on its default tab; the calling screen closes. */
    @JvmStatic
    fun openHome(activity: Activity, fromWidget: Boolean) {
        MainActivityLauncher(activity).apply { setFromWidget(fromWidget) }.launch()
    }

    /** Back to the main screen on its default tab, as [openHome]. */
    @JvmStatic
    fun navigateHome(activity: Activity, fromWidget: Boolean) = openHome(activity, fromWidget)

    /** Opens url in the app's web view screen, as [openWebView]. */
    @JvmStatic
    fun openWebPage(activity: Activity, destination: String, url: String?, titleRes: Int, allowZoom: Boolean = false) =
        openWebView(activity, destination, url, titleRes, allowZoom)

    /**
     * Opens the voucher entry with the campaign's code filled in. replaceCurrent closes the calling
     * screen.
     */
    @JvmStatic
    fun openCampaign(activity: Activity, code: String?, replaceCurrent: Boolean) {
        activity.startActivity(Intent(activity, AddVoucherActivity::class.java).putExtra("code", code))
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        if (replaceCurrent) {
            activity.finish()
        }
    }

    /**
     * Tells a user whose session ran out to log in again; the stored session is dropped and
     * onClosed runs when the dialog is closed.
     */
    @JvmStatic
    fun showDialog(
        fragmentManager: FragmentManager,
        isSessionExpired: Boolean,
        hasDeepLinkPayload: Boolean,
        promptMissingData: Boolean,
        onClosed: () -> Unit
    ) {
        CancelableDialog.newInstance(
            R.string.session_expired_title,
            if (isSessionExpired) R.string.session_expired_message else R.string.generic_err_undefined_error
        ) {
            if (isSessionExpired) {
                UserDataManager.clearUserSession()
            }
            onClosed()
        }.show(fragmentManager, "SESSION_DIALOG")
    }

    /**
     * Tells the user, under the order screen, that the report about food that was not fresh has
     * been passed on.
     */
    @JvmStatic
    fun showSnackbarMessage(activity: Activity, view: View) {
        Snackbar.make(view, activity.getString(R.string.order_rating_food_not_fresh_message), Snackbar.LENGTH_LONG).show()
    }
}
