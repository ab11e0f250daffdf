/*
 * Displays a RecyclerView of one row per month of orders, where each month row holds its own
 * vertical list built by OrderListAdapter. The item list and its clearing come from
 * ItemAdapterBase, and this adapter adds view-holder creation and in-place order updates.
 * onCreateViewHolder picks either a month row or a loading row from the view type.
 * updateOrderState changes matching orders inside the held data and notifies their month position,
 * so binding that month again builds a new nested adapter from the changed orders.
 */
package app.orderlist

import app.ui.adapter.ItemAdapterBase
import app.recycler.ItemHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.order.OrderState
import app.databinding.MonthlyOrdersBindingBase
import app.databinding.ProgressBinding
import app.ui.util.PickupTimeFormatter

class MonthlyOrdersAdapter(
    override val itemChangedCallback: OrderClickListener,
    override val items: ArrayList<ItemHolder<MonthlyOrders>>?
) : ItemAdapterBase<MonthlyOrders>(itemChangedCallback, items){

    /**
     * Checks every order in every month, and each match in any month is updated and its month
     * refreshed. Only the arguments that are non-null are applied, and giving a rating also marks
     * the order as rated.
     */
    fun updateOrderState(orderId: String, rating: Int? = null, state: OrderState? = null) {
        // Runs only when items is non-null and non-empty.
        if (items?.isEmpty() == false) {
            for ((monthlyOrdersIndex, monthlyOrder) in items!!.withIndex()) {
                monthlyOrder.data?.let { monthOrders ->
                    monthOrders.orderList!!.forEach { order ->
                        if (order.orderId == orderId) {
                            if (state != null) {
                                order.state = state
                            }

                            if (rating != null) {
                                order.isRated = true
                                order.overallRating = rating
                            }

                            // The notification uses the month's position, not the order's, so the
                            // whole month row is bound again.
                            notifyItemChanged(monthlyOrdersIndex)
                        }
                    }
                }
            }
        }
    }

    /** Removes every month. */
    fun clear() = clearItems()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // VIEW_TYPE_ITEM comes from ItemAdapterBase.
        if (viewType == VIEW_TYPE_ITEM) {
            val binding = MonthlyOrdersBindingBase.inflate(LayoutInflater.from(parent.context))
            viewHolder = MonthViewHolder(binding, itemChangedCallback)
        } else {
            // Only the loading row (view type 0) remains
            if (viewType != 0) {
                // Any view type other than VIEW_TYPE_ITEM and 0 stops here with an exception.
                throw IllegalStateException("view not set")
            }
            val binding = ProgressBinding.inflate(
                LayoutInflater.from(parent.context)
            )
            viewHolder = ItemAdapterBase.LoadingViewHolder(binding)
        }
        return viewHolder
    }

    class MonthViewHolder(
        override val binding: MonthlyOrdersBindingBase,
        override val itemClickedCallback: OrderClickListener
    ) : ItemAdapterBase.ItemViewHolderBase<MonthlyOrders>(binding, itemClickedCallback) {

        /**
         * The holder keeps nothing that needs releasing.
         */
        override fun recycle() {
        }

        override fun bind(item: ItemHolder<MonthlyOrders>?) {
            // With a null holder or null data, the row keeps whatever it showed before.
            val monthlyOrders = item?.data ?: return

            binding.run {
                // Both month and year must be non-null here.
                monthText.text = PickupTimeFormatter.formatMonthYear(monthlyOrders.month!!, monthlyOrders.year!!)

                magicBagsSavedText.text = magicBagsSavedText.context.getString(R.string.order_list_magic_bags_saved).format(monthlyOrders.magicBagCount)

                ordersList.setHasFixedSize(true)
                // A new nested adapter is built on every bind, and a null orderList shows as an
                // empty list.
                val orderListAdapter = OrderListAdapter(itemClickedCallback, monthlyOrders.orderList.orEmpty())

                ordersList.adapter = orderListAdapter
                ordersList.layoutManager = LinearLayoutManager(ordersList.context, LinearLayoutManager.VERTICAL, false)
            }
        }
    }
}
