/*
 * Re-posts an email change for the address currently in the input, using change type 2.
 */
package app.editdata

import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity

class ResendEmailCallback(
    private val activity: EditDataActivity
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.changeEmail(
            activity.binding.emailInput.text.toString(),
            2
        )
    }
}
