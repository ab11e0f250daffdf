/*
 * Updates the email edit screen each time an email status arrives, pairing the server's status
 * string with the source number it was fetched for. It first fills the input with the current
 * address, but only when the field is empty. Then, for each status, it sends a verification, shows
 * or hides the verify layout, or opens a pending-change popup whose confirm button resends the
 * change through ResendEmailCallback. Any other status, or a source other than 1 or 2, changes
 * nothing after that first fill.
 */
package app.editdata

import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity
import app.sheet.ConfirmPopup
import app.user.EmailStatusSource
import app.ui.extensions.setVisible

class EmailStatusCallback(
    private val activity: EditDataActivity
) : (EmailStatusSource?) -> Unit {

    override fun invoke(status: EmailStatusSource?) {
        if (status == null) return
        val s = status.emailStatus
        // If these fields are nullable, Kotlin's toString extension yields the text "null" rather
        // than throwing, so both locals are non-null strings.
        val currentEmail = s.current_email.toString()
        val pendingEmail = s.pending_email.toString()

        val currentInput = activity.binding.emailInput.text.toString()
        // Checking for an empty field keeps text the user has already typed from being overwritten
        // by a later status event.
        if (currentInput.isEmpty()) activity.setCurrentEmail(currentEmail)

        // source 2: submitted from the button, source 1: status refresh
        when (s.status) {
            "EMAIL_VERIFIED" -> {
                if (status.source == 2) {
                    // The address sent is whatever the input holds now, not the current address
                    // from the status.
                    activity.sendEmailVerification(activity.binding.emailInput.text.toString())
                } else if (status.source == 1) {
                    activity.binding.verifyEmailLayout.setVisible(false)
                    // Putting the current address back into the input discards any edit once the
                    // verify layout is hidden.
                    activity.binding.emailInput.setText(currentEmail)
                }
            }

            "VERIFY_EMAIL_CHANGE" -> {
                if (status.source == 2) {
                    ConfirmPopup(activity).apply {
                        setTitleRes(R.string.email_change_pending_dialog_title)
                        // this@EmailStatusCallback reaches the callback's activity, because a bare
                        // this inside apply refers to the popup.
                        description = String.format(
                            this@EmailStatusCallback.activity.resources.getString(R.string.email_change_pending_dialog_description),
                            this@EmailStatusCallback.activity.binding.emailInput.text.toString()
                        )
                        setPositiveTextRes(R.string.email_change_pending_dialog_confirmation)
                        setNegativeTextRes(R.string.email_change_pending_dialog_cancel)
                        focusable = false
                        setPositiveAction(ResendEmailCallback(this@EmailStatusCallback.activity))
                    }.show()
                } else if (status.source == 1) {
                    // Unlike the VERIFY_CURRENT_EMAIL branch, this one shows the cancel button,
                    // and its description names the pending address instead of the current one.
                    activity.binding.verifyEmailLayout.setVisible(true)
                    activity.binding.cancelEmailBtn.setVisible(true)
                    activity.binding.emailInput.setText(currentEmail)
                    activity.binding.verifyEmailDescription.text = String.format(
                        activity.resources.getString(R.string.profile_verify_email_description),
                        pendingEmail
                    )
                }
            }

            "VERIFY_CURRENT_EMAIL" -> {
                if (status.source == 2) {
                    activity.sendEmailVerification(activity.binding.emailInput.text.toString())
                } else if (status.source == 1) {
                    // These two activity calls run before the visibility and text below are set,
                    // so the later settings here are the ones left in place.
                    activity.resetPendingState()
                    activity.showVerifyLayout()
                    activity.binding.verifyEmailLayout.setVisible(true)
                    activity.binding.cancelEmailBtn.setVisible(false)
                    activity.binding.verifyEmailDescription.text = String.format(
                        activity.resources.getString(R.string.profile_verify_email_description),
                        currentEmail
                    )
                }
            }
        }
    }
}
