/*
 * Passes OrderRedeemer's redeem event to the activity's view model by calling redeemOrder.
 */
package app.order

import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer

class RedeemerCallbackListener(private val activity: OrderActivity) : OrderRedeemer.RedeemListener {
    override fun onRedeem() {
        activity.viewModel.redeemOrder()
    }
}
