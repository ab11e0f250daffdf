/*
 * On click, shows a ConfirmPopup with the go-to-settings title, description and two buttons. The
 * positive button runs OpenSettingsAction, and the negative one only dismisses.
 */
package app.sheet

import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import dagger.hilt.android.internal.managers.FragmentComponentManager

class ShowSettingsPromptAction(
    private val errorView: GenericErrorView
) : (View) -> Unit {

    override fun invoke(v: View) {
        // show() returns null without displaying anything if the found activity is finishing.
        ConfirmPopup(FragmentComponentManager.findActivity(errorView.context) as Activity).apply {
            setTitleRes(R.string.generic_error_view_alert_go_to_settings_title)
            setDescriptionRes(R.string.generic_error_view_alert_go_to_settings_description)
            setPositiveTextRes(R.string.generic_error_view_alert_go_to_settings_positive_btn)
            // OpenSettingsAction is itself a () -> Unit, so it is passed directly as the action.
            setPositiveAction(OpenSettingsAction(errorView))
            setNegativeTextRes(R.string.generic_error_view_alert_go_to_settings_negative_btn)
            negativeAllCaps = false
        }.show()
    }
}
