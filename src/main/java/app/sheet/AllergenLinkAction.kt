/*
 * Handles a tap on a link inside a ReservationAlertView subtitle. ReservationAlertView builds one
 * instance for each URLSpan it finds. With network and a valid URL, it opens the link in a web
 * view and logs an analytics event; otherwise it shows a short connection error toast.
 */
package app.sheet

import android.content.Context
import android.text.style.URLSpan
import android.webkit.URLUtil
import android.widget.Toast
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.ui.util.ViewUtils
import com.app.tgtg.R
import util.CoroutineUtils

class AllergenLinkAction(private val owner: ReservationAlertView, private val span: URLSpan) : () -> Unit {
    override fun invoke() {
        val url = span.url
        val context: Context = owner.context
        // Both checks must pass, so a malformed URL also leads to the error toast, even when
        // online.
        if (ViewUtils.isNetworkAvailable(context) && URLUtil.isValidUrl(url)) {
            CoroutineUtils.openWebView(owner.activity, "allergensManufacturer", url, R.string.item_view_description_tab_text, true)
            // The owner's buy-parcel flag decides which analytics event is logged and with which
            // properties.
            if (owner.isBuyParcel) {
                EventTrackingManager.instance.logEventInternal(
                    AnalyticsEvent.SCREEN_MANUFACTURERS_ALLERGENS, mapOf(
                    Pair("Source", "Buy_Parcel_Popup"),
                    Pair("Item_Id", owner.itemId),
                    Pair("Store_Id", owner.storeId)))
            } else {
                EventTrackingManager.instance.logEventWithValue(AnalyticsEvent.ACTION_OPEN_ALLERGENS_INFO_URL, "Source", "Embedded_Checkout_Screen")
            }
        } else {
            Toast.makeText(owner.context,
                owner.context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                Toast.LENGTH_SHORT).show()
        }
    }
}
