package util

import android.app.Activity
import app.ui.util.MainActivityLauncher
import android.content.Intent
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
    ) {
        val intent = Intent(activity, ItemViewActivity::class.java)
            .putExtra("item_id", itemId)
            .putExtra("enter_from", enterFrom)
            .putExtra("displayType", displayType)
            .putExtra("openedFrom", screenName)
            .putExtra("fillerType", fillerType)
            .putExtra("sourceTag", sourceTag)
            .putExtra("resumePaymentFlow", resumePaymentFlow)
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
}
