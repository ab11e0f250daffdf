/*
 * Shows stores on the map as RecyclerView rows, one row per entry in items, where each entry is a
 * list of items from one store. Binding fills a row from that list: a generic label when it holds
 * several items, or pickup time, stock and name when it holds one. Each ViewHolder keeps the list
 * it was bound to and is its own click listener, so a tap opens the store preview sheet or the
 * single item for logged-in users.
 */
package app.map.stores

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.storeview.handlers.StorePreviewBottomSheet as StoreDetailDialog
import util.CoroutineUtils
import app.ui.util.clearLogo
import app.ui.util.formatPickupInterval
import app.ui.util.isIntervalPast
import app.ui.util.isLoggedIn
import app.ui.util.isMtEnabled
import app.ui.util.itemName
import app.ui.util.loadLogo
import app.ui.util.stockBackground
import app.ui.util.stockText
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import java.util.ArrayList
import app.ui.views.*

class MultipleStoreAdapter : RecyclerView.Adapter<MultipleStoreAdapter.ViewHolder>() {
    // Callers fill this list directly, and nothing here calls a notify method, so the caller must
    // notify the adapter after changing it. Every entry must be non-empty, because binding reads
    // its first element.
    val items by lazy {
        ArrayList<List<Item>>()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        with(holder) {
            val item = items[position]
            storeItems = item

            // Clearing first keeps a recycled row from showing the previous store's logo while the
            // new one loads.
            itemView.logo.clearLogo()
            item[0].logoPicture.currentUrl.loadLogo(itemView.logo)

            itemView.storeName.text = item[0].store.storeNameAndBranch
            // Each branch sets the visibility of every view, since a recycled row keeps whatever
            // the last binding left.
            if (item.size > 1) {
                itemView.itemInfo.isVisible = false
                itemView.stockIcon.isVisible = false
                itemView.itemName.text = itemView.context.getString(R.string.browse_map_various_options)
                itemView.itemName.isVisible = true
            } else {
                val storeItem = item[0]
                itemView.itemInfo.isVisible = true
                itemView.itemInfo.text = itemView.context.formatPickupInterval(storeItem.pickupInterval, storeItem.itemState, false)
                // The dimmer colour is used when either end of the pickup interval is missing.
                if (storeItem.pickupInterval.intervalStart != null && storeItem.pickupInterval.intervalEnd != null) {
                    itemView.itemInfo.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_80))
                } else {
                    itemView.itemInfo.setTextColor(ContextCompat.getColor(itemView.context, R.color.neutral_60))
                }
                // The stock badge stays hidden when both interval ends exist and isIntervalPast
                // returns false for the start. Otherwise it shows only below five available, so an
                // item with no interval and 3 left gets the badge and one with 5 does not.
                if (storeItem.pickupInterval.intervalStart != null && storeItem.pickupInterval.intervalEnd != null && !isIntervalPast(storeItem.pickupInterval.intervalStart)) {
                    itemView.stockIcon.isVisible = false
                } else if (storeItem.itemsAvailable < 5) {
                    itemView.stockIcon.isVisible = true
                    itemView.stockIcon.text = itemView.context.stockText(storeItem)
                    itemView.stockIcon.background = itemView.context.stockBackground(storeItem)
                } else {
                    itemView.stockIcon.isVisible = false
                }
                itemView.itemName.text = itemView.context.itemName(storeItem)
                itemView.itemName.isVisible = true
            }
            itemView.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.multiple_store_item_list_map, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var storeItems: List<Item>? = null

        /**
         * Nothing happens for logged-out users. Several items open the preview sheet for the first
         * item's store, and a single item opens that item by id; the source tag depends on
         * isMtEnabled.
         */
        override fun onClick(v: View) {
            storeItems?.let { list ->
                if (itemView.context.isLoggedIn()) {
                    val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(itemView.context) as Activity
                    if (list.size > 1) {
                        StoreDetailDialog(
                            activity,
                            null,
                            list[0].store,
                            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO),
                            sourceTag = if (isMtEnabled()) "Screen_Map" else "Screen_Browse_Map"
                        ).show()
                    } else {
                        // The item id must be set, because the non-null assertion throws
                        // otherwise.
                        val itemId = list[0].information.itemId!!
                        CoroutineUtils.openItem(activity,
                            itemId,
                            null,
                            "MAP",
                            screenName = if (isMtEnabled()) "Screen_Map" else "Screen_Browse_Map",
                        )
                    }
                }
            }
        }
    }
}
