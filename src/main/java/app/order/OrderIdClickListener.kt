package app.order

import android.view.View
import android.widget.TextView

/**
 * Tapping the big order id switches between its last four characters and the whole id.
 */
class OrderIdClickListener(private val activity: com.app.tgtg.activities.orderview.OrderActivity, private val orderId: String) : (View) -> Unit {
    override fun invoke(view: View) {
        val textView = view as TextView
        val short = if (orderId.length > 4) orderId.substring(orderId.length - 4) else orderId
        textView.text = if (textView.text.toString() == short) orderId else short
    }
}
