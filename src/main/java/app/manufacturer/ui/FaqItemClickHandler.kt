/*
 * Handles a tap on a manufacturer FAQ entry. It records the entry's event id with the activity,
 * then opens the entry's link as a web page, but only when the network is up and the URL is valid.
 */
package app.manufacturer.ui

import android.view.View
import android.webkit.URLUtil
import android.widget.Toast

import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem

import kotlin.collections.contains
import util.CoroutineUtils
import app.ui.util.ViewUtils

class FaqItemClickHandler(private val activity: ManufacturerItemDetailsActivity, private val item: ItemDetailsFaqItem) : Function1<View, Unit> {

  override fun invoke(view: View) {
    // The contains check stops an id from being added twice, and a null id is never added.
    if (!activity.trackedItems.contains(item.eventId)) {
      item.eventId?.let {
        activity.trackedItems.add(it)
      }
    }

    val faqUrl = item.linkUrl
    val faqTitle = item.question

    // When offline, only a short toast appears and nothing opens. When online with an invalid URL,
    // nothing happens.
    when {
      !ViewUtils.isNetworkAvailable(activity) -> {
        Toast.makeText(activity, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT)
          .show()
      }
      URLUtil.isValidUrl(faqUrl) -> {
        // If the entry has no question, the page title falls back to the description tab string.
        CoroutineUtils.openWebPage(activity, "faqItemManufacturer", faqUrl, R.string.item_view_description_tab_text, true, faqTitle ?: activity.getString(R.string.item_view_description_tab_text))
      }
    }
  }
}
