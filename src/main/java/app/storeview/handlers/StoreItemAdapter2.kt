/*
 * Shows a store's items as rows in a list, one store_preview_item_list layout per item, with the
 * item's picture, name, price and either its pickup time or its sold-out status. The caller fills
 * items and sets firstSoldOutIndex, then refreshes the adapter. StorePreviewBottomSheet puts
 * available items first and sold-out ones after, and the headers depend on that order. Tapping a
 * row opens that item.
 */
package app.storeview.handlers

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.PickupTimeFormatter
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import util.CoroutineUtils
import app.ui.util.PriceFormatter

class StoreItemAdapter2(
    private val activity: Activity,
    private val sourceTag: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and filled from outside. The adapter reads it only by position, so it must not change
     * between a refresh and the binds that follow.
     */
    val items: ArrayList<Item> by lazy { ArrayList() }
    /**
     * Position of the first sold-out row. The default of -1 matches no position, so no sold-out
     * header is shown.
     */
    var firstSoldOutIndex = -1

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val item = items[position]
        // Stored on the holder so onClick opens the item this row was last bound to.
        itemViewHolder.item = item

        // Rows are recycled, so the logo is reset before each load. With an empty URL it is set to
        // transparent, so the previous item's picture does not stay.
        ViewUtils.clearImage(itemViewHolder.itemView.findViewById(R.id.logo))
        if (!ViewUtils.isNullOrEmpty(item.information.coverPicture.currentUrl)) {
            ViewUtils.loadImage(
                url = item.information.coverPicture.currentUrl,
                imageView = itemViewHolder.itemView.findViewById(R.id.logo)
            )
        } else {
            itemViewHolder.itemView.findViewById<ImageView>(R.id.logo)
                .setImageResource(android.R.color.transparent)
        }
        itemViewHolder.itemView.apply{
            // Header and border are reset to their defaults on every bind, because a recycled row
            // keeps whatever an earlier position set. The checks below switch them back on or off.
            findViewById<TextView>(R.id.header).visibility = View.GONE
            findViewById<View>(R.id.border).visibility = View.VISIBLE
            findViewById<TextView>(R.id.itemName).text = ViewUtils.getItemName(context, item)
            findViewById<TextView>(R.id.itemName).visibility = View.VISIBLE
            val availability = PickupTimeFormatter.formatPickupInterval(
                context,
                item.pickupInterval,
                item.itemState,
                false
            )
            // Sold-out and sales-ended items show a status text in place of the pickup interval
            // that was computed above.
            findViewById<TextView>(R.id.itemInfo).text =
                if (item.itemState == ItemState.SOLD_OUT || item.itemState == ItemState.SALES_ENDED) {
                    ViewUtils.getStatusText(activity, item, true)
                } else {
                    availability
                }
            findViewById<TextView>(R.id.itemPrice).text =
                PriceFormatter.format(item.information.displayPrice, 1)
            // Available items get darker name and price colours. Unavailable ones are greyed out
            // in neutral_70.
            if (ViewUtils.isAvailable(item)) {
                findViewById<TextView>(R.id.itemName).setTextColor(
                    ContextCompat.getColor(itemViewHolder.itemView.context, R.color.neutral_80)
                )
                findViewById<TextView>(R.id.itemPrice).setTextColor(
                    ContextCompat.getColor(itemViewHolder.itemView.context, R.color.primary_30)
                )
                // The "more from this store" header appears only when the first row is available.
                // If position 0 is sold out, firstSoldOutIndex is 0 and the sold-out header is
                // used instead.
                if (position == 0) {
                    findViewById<TextView>(R.id.header).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.header).text = findViewById<TextView>(R.id.header).context.getString(R.string.store_view_more_from_this_store_title)
                }
            } else {
                findViewById<TextView>(R.id.itemName).setTextColor(
                    ContextCompat.getColor(itemViewHolder.itemView.context, R.color.neutral_70)
                )
                findViewById<TextView>(R.id.itemPrice).setTextColor(
                    ContextCompat.getColor(itemViewHolder.itemView.context, R.color.neutral_70)
                )
            }
            // The last row has no bottom border.
            if (position == items.size - 1) {
                findViewById<View>(R.id.border).visibility = View.GONE
            }
            // Example: items [A, B available, C sold out] gives firstSoldOutIndex 2. Position 0
            // shows the normal header, and position 2 shows the sold-out header and, as the last
            // row, no border.
            if (position == firstSoldOutIndex) {
                findViewById<TextView>(R.id.header).visibility = View.VISIBLE
                findViewById<TextView>(R.id.header).text = findViewById<TextView>(R.id.header).context.getString(R.string.store_view_more_sold_out_from_this_store_title)
            }
            // The holder is the click listener, so every row shares the onClick logic below.
            setOnClickListener(itemViewHolder)

        }
        // Show the stock icon when fewer than 5 items are left, unless the pickup interval is set and has not started yet
        if ((item.pickupInterval.intervalStart == null || item.pickupInterval.intervalEnd == null) || (PickupTimeFormatter.isInPast(item.pickupInterval.intervalStart))) {
            // Example: itemsAvailable 3 shows the status badge, while 5 or more hides it. Both
            // else branches hide the icon explicitly, because a recycled row may still show it.
            if (item.itemsAvailable < 5) {
                holder.itemView.findViewById<TextView>(R.id.stockIcon).apply {
                    visibility = View.VISIBLE
                    text = ViewUtils.getStatusText(holder.itemView.context, item, false)
                    background = ViewUtils.getStatusBackground(holder.itemView.context, item, false)
                }
            } else {
                holder.itemView.findViewById<TextView>(R.id.stockIcon).visibility = View.GONE
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.stockIcon).visibility = View.GONE
        }
    }

    /**
     * viewType is ignored, so every position uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = when (viewType) {
            else -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.store_preview_item_list, parent, false)
            }
        }
        return ItemViewHolder(itemView)
    }

    /**
     * An inner class, so onClick can reach the adapter's activity and sourceTag.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var item: Item? = null
        override fun onClick(v: View) {
            //Handle item onClick event
            item?.information?.itemId?.let {
                // Does nothing when the row has no bound item or the item has no id.
                CoroutineUtils.openItem(activity, it, null,  "MAP", sourceTag = sourceTag)
            }
        }
    }
}
