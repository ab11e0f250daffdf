/*
 * Shows one store in a card inflated from a layout: name, branch, cover image, logo, distance and
 * a spoken description. Assigning item does all the binding, and every child view is reached
 * through findCachedView, which keeps findViewById results in a map keyed by resource id.
 */
package discover

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.ui.util.PriceFormatter
import app.ui.util.ViewUtils

class DiscoverSupermarketView(context: Context) : LinearLayout(context, null, 0) {

    init {
        // Inflating in init means the child views exist before item can be assigned.
        inflate(context, R.layout.discover_supermarket_view, this)
    }

    var item: StoreInformation? = null
        set (value) {
            field = value
            // The setter dereferences value with !!, so assigning null throws instead of clearing
            // the card.
            value!!.run {
                // Empty names hide the label so the layout collapses. Setting VISIBLE again
                // matters because the same view may be rebound after an earlier item hid it.
                if (ViewUtils.isNullOrEmpty(storeName)) {
                    (findCachedView(R.id.storeName) as TextView).visibility = View.GONE
                } else {
                    (findCachedView(R.id.storeName) as TextView).text = storeName
                    (findCachedView(R.id.storeName) as TextView).visibility = View.VISIBLE
                }

                if (ViewUtils.isNullOrEmpty(branch)) {
                    (findCachedView(R.id.branchName) as TextView).visibility = View.GONE
                } else {
                    (findCachedView(R.id.branchName) as TextView).text = branch
                    (findCachedView(R.id.branchName) as TextView).visibility = View.VISIBLE
                }

                // A transparent resource clears any image left from a previous item when the new
                // url is empty.
                if (ViewUtils.isNullOrEmpty(coverImage.currentUrl)) {
                    (findCachedView(R.id.storeCoverImage) as ImageView).setImageResource(android.R.color.transparent)
                } else {
                    // The view must be hosted by an activity
                    val activity = FragmentComponentManager.findActivity(context) as Activity
                    ViewUtils.loadImage(coverImage.currentUrl,  findCachedView(R.id.storeCoverImage) as ImageView, null)
                }

                if (ViewUtils.isNullOrEmpty(logoPicture.currentUrl)) {
                    (findCachedView(R.id.ivStoreLogo) as ImageView).setImageResource(android.R.color.transparent)
                } else {
                    val activity = FragmentComponentManager.findActivity(context) as Activity
                    ViewUtils.loadLogo(logoPicture.currentUrl, findCachedView(R.id.ivStoreLogo) as ImageView)
                }

                (findCachedView(R.id.distance) as TextView).text = PriceFormatter.formatDistance(distance)

                (findCachedView(R.id.clContainer) as CardView?)?.contentDescription = (storeName + "... " + (branch ?: "") + "... " + PriceFormatter.formatDistance(distance) + "... ")
            }
        }

    /**
     * Only views that were found are stored, so an id with no view is searched again on every
     * call. Entries are never removed.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    // Looks up a child view by id, remembering views that were found
    fun findCachedView(resId: Int) =
        viewCache[resId] ?: findViewById<View?>(
            resId
        )?.also { viewCache[resId] = it }

}
