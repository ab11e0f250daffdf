package app.order

import android.animation.Animator
import android.view.View
import androidx.core.util.Consumer
import app.ui.util.AnimatorCallbacks
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer

/**
 * The redeem slider's slot in the order bottom sheet; hidden once the order is redeemed.
 */
val OrderActivity.frameOrderRedeemer: View
    get() = findCachedViewById(R.id.orderRedeemer)!!

/**
 * Sets the action run when the animation ends (once, see [AnimatorCallbacks.onAnimationEnd]).
 */
fun AnimatorCallbacks.setEndAction(action: Consumer<in Animator>) {
    endAction = Consumer { action.accept(it) }
}

/**
 * Sets the listener told when the user completes the redeem swipe or presses collect.
 */
fun OrderRedeemer.setRedeemListener(listener: OrderRedeemer.RedeemListener?) {
    redeemListener = listener
}
