/*
 * Reveals the order information panel once an animation step ends: it wires the close and order-id
 * taps, hides the tap-to-collect view, shows the shortened order id and fades in both the info
 * view and the redeemer. It then adds a global layout listener on the redeemer, so that
 * ItemLoadCoroutine runs when that view lays out.
 */
package app.order

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import app.util.ActionConsumer
import app.ui.extensions.setOnClick

class OrderInfoRevealAction(val activity: OrderActivity, val text: String) : ActionConsumer<Any?> {
    override fun accept(t: Any?) {
        // The argument must be an Animator; anything else throws ClassCastException here.
        val animator = t as Animator
        val tapBtn = activity.findViewById<ImageView>(R.id.imClose)
        tapBtn.setOnClick(CloseClickListener(activity))
        val orderIdBig = activity.findViewById<TextView>(R.id.bigOrderIdRedeem)
        val textSmall = text
        orderIdBig.setOnClick(OrderIdClickListener(activity, textSmall))
        activity.findViewById<LinearLayout>(R.id.tapToCollectView).visibility = View.GONE
        val orderIdBig2 = activity.findViewById<TextView>(R.id.bigOrderIdRedeem)
        // Only the last four characters of the order id are shown
        orderIdBig2.text = if (textSmall.length > 4) textSmall.substring(textSmall.length - 4) else textSmall
        val infoView = activity.findViewById<RelativeLayout>(R.id.orderInfoView)
        // Setting alpha to zero before making the view visible keeps it from flashing fully opaque
        // before the 250 ms fade.
        infoView.alpha = 0F
        infoView.visibility = View.VISIBLE
        infoView.animate().alpha(1F).setDuration(250).start()
        val redeemer = activity.findViewById<OrderRedeemer>(R.id.orderRedeemer)
        redeemer.alpha = 0F
        redeemer.visibility = View.VISIBLE
        redeemer.animate().alpha(1F).setDuration(250).start()

        val redeemer2 = activity.findViewById<OrderRedeemer>(R.id.orderRedeemer)
        redeemer2.viewTreeObserver.addOnGlobalLayoutListener(ItemLoadCoroutine(redeemer2, activity))
    }
}
