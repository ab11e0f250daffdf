/*
 * Sets the enabled state of the email input and the submit button together from a single flag.
 */
package app.editdata

import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity

class InputEnabledCallback(
    private val activity: EditDataActivity
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        activity.binding.emailInput.isEnabled = enabled
        activity.binding.submitBtn.isEnabled = enabled
    }
}
