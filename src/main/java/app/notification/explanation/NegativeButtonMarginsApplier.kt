/*
 * Applies the bottom inset from an insets callback as the bottom margin of the fragment's negative
 * button.
 */
package app.notification.explanation

import app.inappupdate.InAppUpdateActivity
import app.ui.util.ViewUtils
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment

class NegativeButtonMarginsApplier(
    private val fragment: NotificationExplanationFragment
) : (InAppUpdateActivity.Margins) -> Unit {
    override fun invoke(margins: InAppUpdateActivity.Margins) {
        // Only the bottom inset is used, and binding!! throws if the view is already gone.
        ViewUtils.setBottomMargin(fragment.binding!!.negativeButton, margins.bottomInset)
    }
}
