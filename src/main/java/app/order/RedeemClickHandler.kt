/*
 * Click handler that forwards any tap to the redeemer's redeem listener, if one is set.
 */
package app.order

import android.view.View
import com.app.tgtg.activities.orderview.OrderRedeemer

class RedeemClickHandler(val redeemer: OrderRedeemer) : (View) -> Unit {
    override fun invoke(v: View) {
        redeemer.redeemListener?.onRedeem()
    }
}
