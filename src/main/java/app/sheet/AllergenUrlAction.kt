/*
 * Opens a link span's URL from the allergen popup in a web view and logs the open, as a
 * no-argument callback.
 */
package app.sheet

import android.text.style.URLSpan
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import com.app.tgtg.R
import util.CoroutineUtils

class AllergenUrlAction(private val owner: ConfirmPopup,
                        private val span: URLSpan) : () -> Unit {
    override fun invoke() {
        var url = span.url
        val itemActivity = owner.activity
        // Without an activity the tap does nothing, and nothing is logged.
        if (itemActivity != null) {
            CoroutineUtils.openWebView(itemActivity, "allergensCustomUrl", url, R.string.item_view_description_tab_text)
            EventTrackingManager.instance.logEventWithValue(AnalyticsEvent.ACTION_OPEN_ALLERGENS_INFO_URL, "Source", "Allergens_Screen_Popup")
        }
    }
}
