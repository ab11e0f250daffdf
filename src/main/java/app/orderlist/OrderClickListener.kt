/*
 * A list click callback that is given the tapped order.
 */
package app.orderlist

import com.app.tgtg.model.remote.Order
import app.list.ItemClickListener

interface OrderClickListener : ItemClickListener {
    fun onOrderClicked(order: Order)
}
