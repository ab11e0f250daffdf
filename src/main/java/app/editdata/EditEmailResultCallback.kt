/*
 * Reacts to the result of an email change request on the edit screen. A null result is ignored and
 * a disabled result shows an error popup; otherwise the limit value picks the follow-up. The
 * pending address comes from the view model's latest event, and the verified flag comes from the
 * user repository's stored settings. When the status may have changed, the view model is asked to
 * refresh with source 1.
 */
package app.editdata

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity
import app.sheet.ConfirmPopup
import app.user.FlagCount

class EditEmailResultCallback(
    private val activity: EditDataActivity
) : (FlagCount?) -> Unit {

    override fun invoke(result: FlagCount?) {
        if (result == null) return
        if (!result.enabled) {
            ConfirmPopup(activity).apply {
                setTitleRes(R.string.email_something_wrong_dialog_title)
                setDescriptionRes(R.string.email_something_wrong_dialog_description)
                setPositiveTextRes(R.string.email_something_wrong_dialog_confirmation)
                focusable = false
            }.show()
            return
        }

        // A limit of 0 stops here, and a value above 3 matches no branch of the when, so neither
        // does anything.
        if (result.limit == 0) return

        // 1: show the pending-email confirmation, 2: refresh the status, 3: open the profile once verified
        when (result.limit) {
            1 -> {
                // The pending address is null when no email status event has been received yet.
                val msg = String.format(
                    activity.resources.getString(R.string.profile_email_dialog_confirmation_description),
                    activity.viewModel.events.value?.emailStatus?.pending_email
                )

                ConfirmPopup(activity).apply {
                    setTitleRes(R.string.profile_email_dialog_confirmation_title)
                    description = msg
                    setPositiveTextRes(R.string.profile_email_dialog_confirmation)
                    focusable = false
                }.show()
            }

            2 -> {
                activity.viewModel.refreshWithSource(1)
            }

            3 -> {
                // The flag is read from stored settings at this moment, so an account that is not
                // yet verified gets a fresh status request instead of the profile screen.
                if (activity.viewModel.userRepository.getUserSettings().isUserEmailVerified) {
                    activity.startActivity(Intent(activity, ProfileActivity::class.java))
                    activity.overridePendingTransition(
                        R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left
                    )
                } else {
                    activity.viewModel.refreshWithSource(1)
                }
            }
        }
    }
}
