package app.order

import android.app.Activity
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * "Not collected in time" popup, positive answer: the user did collect, so the order is redeemed.
 * [activity] is the popup's activity, the order screen.
 */
class CollectedPositiveAction(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        (activity as OrderActivity).viewModel.redeemOrder()
    }
}
