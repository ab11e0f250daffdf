/*
 * Invoked with a boolean, it asks the activity's popup queue to show a DismissPopupStepNine built
 * from that value, passing whether the user is a business user.
 */
package app.main.jobs

import app.postpurchase.DismissPopupStepNine
import com.app.tgtg.activities.main.MainActivity

class BooleanStateHandler(private val activity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(booleanValue: Boolean) {
        activity.apply {
            popupQueue.apply {
                requestPopup(
                    DismissPopupStepNine(booleanValue),
                    viewModel.isBusinessUser()
                )
            }
        }
    }
}
