/*
 * Each scroll change asks the details activity to prefetch the item's manufacturer FAQ list, until
 * the activity's allPagesLoaded flag is set; a null list is passed through.
 */
package app.manufacturer.ui

import android.view.ViewTreeObserver
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.Item

internal class FaqScrollListener(
    private val activity: ManufacturerItemDetailsActivity,
    private val item: Item
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        if (!activity.allPagesLoaded) {
            activity.prefetchFaqItems(item.information.manufacturerInformation?.faqList)
        }
    }
}
