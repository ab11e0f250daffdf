/*
 * Hides the pending-email row when the pending address equals the view model's email and shows it
 * otherwise, so a null pending address still shows the row.
 */
package app.editdata

import android.view.View
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity

class PendingEmailVisibilityCallback(
    private val activity: EditDataActivity
) : (String?) -> Unit {

    override fun invoke(pendingEmail: String?) {
        val currentEmail = activity.viewModel.email
        activity.binding.pendingEmailRow.root.visibility =
            if (pendingEmail == currentEmail) View.GONE else View.VISIBLE
    }
}
