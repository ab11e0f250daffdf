/*
 * A map card for one store: setting item shows the store's logo and name from the first item, then
 * either a "various options" label when there are several items or, for a single item, its pickup
 * time, name and a low-stock badge. Tapping the card opens a store preview dialog for several
 * items or the item itself for one, with a screen name that depends on an experiment flag.
 */
package app.browse

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.ui.util.FeatureExperiments
import app.ui.util.ViewUtils.clearImage
import app.ui.util.PickupTimeFormatter.formatPickupInterval
import app.ui.util.ViewUtils.getItemName
import app.ui.util.ViewUtils.getStatusBackground
import app.ui.util.ViewUtils.getStatusText
import app.ui.util.PickupTimeFormatter.isToday
import app.ui.util.ViewUtils.loadImage
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import app.storeview.handlers.StorePreviewBottomSheet as StoreDetailDialog
import app.ui.extensions.setOnClick
import util.CoroutineUtils

class SingleStoreMapView(context: Context?) : ItemListView(0, context!!) {

    /**
     * Found views are cached by id; null lookups are not stored and are retried on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
    /**
     * Must be assigned before the card is tapped, because the click handler reads it and an
     * unassigned lateinit property throws.
     */
    lateinit var experimentManager: FeatureExperiments
    init {
        inflate(getContext(), R.layout.item_list_map_single_store, this)
        layoutParams = RecyclerView.LayoutParams(-2, -1)
    }

    override var item: List<Item>?
        get() = super.item
        set(item) {
            super.item = item
            item as List<Item>
            setGravity(0)

            val logo_image = findCachedView(R.id.logo) as ImageView
            // The old image is cleared before loading, so a recycled card does not keep the
            // previous store's logo.
            clearImage(logo_image)
            val logoUrl = item[0].logoPicture.currentUrl

            loadImage(logoUrl, logo_image)
            (findCachedView(R.id.storeName) as TextView).text =
                item[0].store.storeNameAndBranch

            // Several items share one row, so per-item details are hidden and a generic label
            // stands in for them.
            if (item.size > 1) { // more than one item

                (findCachedView(R.id.itemInfo) as TextView).visibility = View.GONE
                (findCachedView(R.id.stockIcon) as TextView).visibility = View.GONE
                (findCachedView(R.id.itemName) as TextView).text =
                    context.getString(R.string.browse_map_various_options)
                (findCachedView(R.id.itemName) as TextView).visibility = View.VISIBLE
            } else {
                val item1 = item[0]
                (findCachedView(R.id.itemInfo) as TextView).visibility = View.VISIBLE

                val pickupTimeFormatted = formatPickupInterval(context, item1.pickupInterval, item1.itemState, false)

                // A pickup window with both start and end present is drawn in neutral_80; a
                // missing start or end falls back to neutral_60.
                if (item1.pickupInterval.intervalStart != null
                    && item1.pickupInterval.intervalEnd != null
                ) {
                    (findCachedView(R.id.itemInfo) as TextView).setTextColor(ContextCompat.getColor(context, R.color.neutral_80))
                } else {
                    (findCachedView(R.id.itemInfo) as TextView).setTextColor(ContextCompat.getColor(context, R.color.neutral_60))

                }
                (findCachedView(R.id.itemInfo) as TextView).text = pickupTimeFormatted
                // setStockIcon uses the same first item, which is the only item in this branch.
                setStockIcon(item[0])
                (findCachedView(R.id.itemName) as TextView).text = getItemName(context, item[0])
                (findCachedView(R.id.itemName) as TextView).visibility = View.VISIBLE
            }
            (findCachedView(R.id.singleItemView) as RelativeLayout).setOnClick {
                // The branch is chosen from the list captured when this setter ran, so it matches
                // the text shown above.
                if (item.size > 1) {
                    val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
                        (findCachedView(R.id.singleItemView) as RelativeLayout).context
                    ) as Activity
                    val store = item[0].store
                    val scope = CoroutineScope(Dispatchers.IO)
                    // Both branches use "Screen_Map" when isMtEnabled() is true and
                    // "Screen_Browse_Map" otherwise.
                    val string = if (experimentManager.isMtEnabled()) "Screen_Map" else "Screen_Browse_Map"
                    val storeDetailDialog = StoreDetailDialog(
                        activity,  null,
                        store,
                        scope,
                        sourceTag = string
                    )
                    storeDetailDialog.show()

                } else {
                    val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(
                        (findCachedView(R.id.singleItemView) as RelativeLayout).context
                    ) as Activity

                    val itemId = item[0].information.itemId
                    // The item is opened with the "MAP" source, in contrast to "BROWSE" from the
                    // list click.
                    CoroutineUtils.openItem(activity,
                        itemId!!,
                        null,
                        "MAP",
                        screenName = if (experimentManager.isMtEnabled()) "Screen_Map" else "Screen_Browse_Map",
                    )
                }
            }

        }

    /**
     * Three cases: a known pickup window that does not start today hides the badge; otherwise
     * fewer than five items left shows it with status text and background; otherwise it is hidden.
     * For example, 3 available today shows the badge, 5 available hides it, and a window starting
     * tomorrow hides it whatever the stock.
     */
    private fun setStockIcon(item: Item) {
        if (item.pickupInterval.intervalStart != null && item.pickupInterval.intervalEnd != null && !isToday(
                item.pickupInterval.intervalStart
            )
        ) {
            (findCachedView(R.id.stockIcon) as TextView).visibility = View.GONE
        } else if (item.itemsAvailable < 5) {
            (findCachedView(R.id.stockIcon) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.stockIcon) as TextView).text = getStatusText(context, item, false)
            (findCachedView(R.id.stockIcon) as TextView).background =
                getStatusBackground(context, item, false)
        } else {
            (findCachedView(R.id.stockIcon) as TextView).visibility = View.GONE
        }
    }
}
