package app.order

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer

/**
 * Close button of the revealed order info: hides the order id and the redeem slider and brings
 * back the tap-to-collect view that the reveal faded out.
 */
class CloseClickListener(private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.findViewById<RelativeLayout>(R.id.orderInfoView).visibility = View.GONE
        activity.findViewById<OrderRedeemer>(R.id.orderRedeemer).visibility = View.GONE
        activity.findViewById<LinearLayout>(R.id.tapToCollectView).apply {
            alpha = 1f
            visibility = View.VISIBLE
        }
    }
}
