/*
 * Shows a verify-email popup built only from fixed string resources; unlike the other popups in
 * this package, it neither sets focusable to false nor attaches an action.
 */
package app.editdata

import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity
import app.sheet.ConfirmPopup

class VerifyEmailPopupCallback(
    private val activity: EditDataActivity
) : () -> Unit {

    override fun invoke() {
        ConfirmPopup(activity).apply {
            setTitleRes(R.string.profile_verify_email_popup_title)
            setDescriptionRes(R.string.profile_verify_email_popup_description)
            setPositiveTextRes(R.string.profile_verify_email_popup_btn_text)
        }.show()
    }
}
