/*
 * Makes the step's order the view model's current order before cancelling it, so
 * CancelOrderStateHandler finds that order in viewModel.order on success, and then dismisses the
 * current popup.
 */
package app.main.jobs

import app.postpurchase.OrderPopupStep
import com.app.tgtg.activities.main.MainActivity

class CollectionTimeChangedShow(private val activity: MainActivity, private val event: OrderPopupStep) : () -> Unit {

    override fun invoke() {
        activity.run {
            viewModel.apply {
                order = event.order
                cancelOrder(event.order)
            }

            popupQueue.dismissCurrent(binding!!)
        }
    }
}
