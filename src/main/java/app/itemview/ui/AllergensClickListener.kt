/*
 * Handles a tap on an item's allergens entry. It first tells the host activity through
 * ItemViewCallback, then takes one of two paths. For a manufacturer store it opens the
 * manufacturer's food-info page in a web view and logs an analytics screen event; it returns early
 * when offline or when the URL is not valid. For any other store it shows a ConfirmPopup whose
 * title and text come from the item's allergens info, with string resources as fallbacks. Only the
 * manufacturer check reads the constructor's item; every other field is read from moduleView.item.
 */
package app.itemview.ui

import android.app.Activity
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import app.analytics.AnalyticsEvent
import app.sheet.ConfirmPopup
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.model.remote.item.response.Item
import kotlin.Pair
import util.CoroutineUtils

class AllergensClickListener(
    activity: ItemViewActivity,
    private val item: Item,
    private val moduleView: DescriptionModuleView,
) : (View) -> Unit {
    /**
     * The activity is kept only as an ItemViewCallback, so nothing else on it is called from here.
     */
    private val callback: ItemViewCallback = activity

    override fun invoke(v: View) {
        // This runs before any branch, so the callback fires even when a later step returns early
        // because there is no network or no valid URL.
        callback.onAllergensRequested()

        if (item.store.isManufacturer) {
            val context = moduleView.context
            // Network is checked before the URL, so an offline tap always shows the toast, even
            // when the URL would be invalid.
            if (!ViewUtils.isNetworkAvailable(context)) {
                Toast
                    .makeText(
                        moduleView.context,
                        R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                        Toast.LENGTH_SHORT,
                    ).show()
                return
            }

            // open the allergens/manufacturer info page
            val foodInfoUrl =
                moduleView.item
                    ?.information
                    ?.manufacturerInformation
                    ?.foodInfoUrl
            // URLUtil.isValidUrl returns false for a null string, so a missing foodInfoUrl ends
            // the tap silently: no page opens and no event is logged.
            if (!URLUtil.isValidUrl(foodInfoUrl)) {
                return
            }

            CoroutineUtils.openWebView(moduleView.context as Activity,
                "allergensManufacturer",
                foodInfoUrl,
                R.string.item_view_description_tab_text,
                true,
            )

            // trackEvent is nullable; when it is unset the page still opens but nothing is logged.
            // Item_Id and Store_Id may go into the map as null.
            moduleView.trackEvent?.invoke(
                AnalyticsEvent.SCREEN_MANUFACTURERS_ALLERGENS,
                mutableMapOf(
                    Pair("Source", "Buy_Parcel_Popup"),
                    Pair("Item_Id", moduleView.item?.information?.itemId),
                    Pair("Store_Id", moduleView.item?.store?.store_id),
                ),
            )
            return
        }

        // This may be null; the texts below are still computed, but the popup is skipped.
        val activity = ViewUtils.findActivity(moduleView.context)

        val allergensInfoUrl =
            moduleView.item
                ?.information
                ?.allergensInfo
                ?.url
        val allergensInfoDescription =
            moduleView.item
                ?.information
                ?.allergensInfo
                ?.description
        val allergensPopupTitleText =
            moduleView.item
                ?.information
                ?.allergensInfo
                ?.title ?: moduleView.context.getString(R.string.allergens_popup_title)

        // The choice runs in order. A non-empty description wins. Otherwise a non-empty URL is
        // wrapped in an anchor by filling the format string's two placeholders with the opening
        // and closing tags. Otherwise the plain v2 text is used. For example, an empty description
        // and a URL u give the with-url string with <a href='u'> and </a> filled in.
        val allergensPopupDescriptionText =
            if (allergensInfoDescription.isNullOrEmpty()) {
                allergensInfoUrl
                    ?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        "${moduleView.resources.getString(R.string.allergens_popup_text_with_url).format(
                            "<a href='$allergensInfoUrl'>",
                            "</a>",
                        )}"
                    }
                    ?: moduleView.resources.getString(R.string.allergens_popup_text_v2)
            } else {
                moduleView.item
                    ?.information
                    ?.allergensInfo
                    ?.description
            }

        if (activity != null) {
            val popup = ConfirmPopup(activity)
            popup.title = allergensPopupTitleText
            popup.descriptionImageName = "star.json"
            // This flag depends only on whether a URL exists, whichever text branch above was
            // chosen.
            popup.linkifyDescription = !allergensInfoUrl.isNullOrEmpty()
            popup.description = allergensPopupDescriptionText
            popup.setPositiveTextRes(R.string.allergens_popup_positive_button)
            popup.show()
        }
    }
}
