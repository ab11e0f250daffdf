/*
 * Backs a RecyclerView with prebuilt OrderItemView instances, where each item is itself the row
 * view and every row binds the same order. getItemViewType maps the item's class to a view type
 * from 0 to 3 and stores that position in the companion fields. onCreateViewHolder then reads
 * those fields to pick which existing item to wrap, so view types must be queried before holders
 * are created.
 */
package app.order

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.orderview.ui.OrderHeaderItem
import app.orderview.ui.OrderItemView
import app.orderview.ui.OrderRatingItem2
import app.orderview.ui.OrderStatusView
import app.orderview.ui.WhatsNextView
import com.app.tgtg.model.remote.Order

class OrderAdapter() :
    RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

    // Last adapter position seen for each view type, read back in onCreateViewHolder
    companion object {
        var headerPosition = 0
        var cardPosition = 1
        var bannerPosition = 2
        var footerPosition = 3
    }

    /**
     * Shared by every row; while it is null, onBindViewHolder binds nothing.
     */
    var order: Order? = null
    var items = ArrayList<OrderItemView>()
        set(itemsNew) {
            // Copies the incoming list, so later edits to the caller's list do not reach the
            // adapter until it is set again.
            field = ArrayList(itemsNew)

            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is OrderStatusView -> {
                headerPosition = position
                0
            }
            is OrderHeaderItem -> {
                cardPosition = position
                1
            }
            is WhatsNextView -> {
                bannerPosition = position
                2
            }
            is OrderRatingItem2 -> {
                footerPosition = position
                3
            }
            else -> throw IllegalArgumentException("Invalid position $position")
        }
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        order?.let { holder.item.bind(it) }
    }

    /**
     * No view is inflated here: the holder wraps an item already in the list, and a view type
     * outside 0 to 3 fails at the !!.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        return OrderViewHolder(
            when (viewType) {
                0 -> items[headerPosition]
                1 -> items[cardPosition]
                2 -> items[bannerPosition]
                3 -> items[footerPosition]
                else -> null
            }!!
        )
    }

    inner class OrderViewHolder(val item: OrderItemView) : RecyclerView.ViewHolder(item)
}
