/*
 * Posts an email change for the address currently typed in the input, passing change type 2.
 */
package app.editdata

import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity

class SubmitEmailChangeCallback(
    private val activity: EditDataActivity
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.changeEmail(
            activity.binding.emailInput.text.toString(),
            2
        )
    }
}
