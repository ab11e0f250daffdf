/*
 * Click handler that starts collection for regular orders and shows the who-is-collecting popup
 * for charity orders, the same choice CollectionReadyTimer's button makes.
 */
package app.order

import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity

class ToggleBottomSheetAction(private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        if(!activity.viewModel.isCharity()) {
            activity.activateCollection()
        }
        else {
            activity.showWhoIsCollectingPopup()
        }
    }
}
