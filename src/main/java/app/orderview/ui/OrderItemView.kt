/*
 * Base layout for order screen items built from an order; subclasses implement bind and may keep
 * the order in the shared field.
 */
package app.orderview.ui

import android.widget.LinearLayout
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

abstract class OrderItemView(activity: OrderActivity) : LinearLayout(activity, null) {

    var order: Order? = null

    abstract fun bind(order: Order)
}
