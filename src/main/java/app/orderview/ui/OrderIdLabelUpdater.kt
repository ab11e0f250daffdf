/*
 * Click handler that replaces the order ID view's text with the full order ID and sets its label,
 * but only for IDs longer than four characters.
 */
package app.orderview.ui

import android.view.View
import app.databinding.OrderBottomSheetBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

internal class OrderIdLabelUpdater(val order : Order, private val binding : OrderBottomSheetBinding, val orderStatusView : OrderStatusView) : (View) -> Unit
{
   override fun invoke(view : View)
   {
      if (order.orderId.length > 4)
      {
         // Text already longer than four characters means the full ID is showing, so nothing is
         // rewritten.
         if (binding.orderIdView.text.toString().length > 4) return

         binding.orderIdView.text = order.orderId
         binding.orderIdLabel.text = orderStatusView.context.getText(R.string.order_status_order_id)

      }
   }
}
