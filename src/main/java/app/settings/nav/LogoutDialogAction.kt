package app.settings.nav

import app.sheet.ConfirmPopup
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.SettingsActivity
import kotlinx.coroutines.launch

/**
 * Settings row click: asks before logging out; the logout ends the session, which opens the
 * login screen.
 */
class LogoutDialogAction(private val settingsActivity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        ConfirmPopup(settingsActivity).apply {
            setTitleRes(R.string.me_menu_tab_logout_dialog_title)
            setDescriptionRes(R.string.me_menu_tab_logout_dialog_description)
            setPositiveTextRes(R.string.me_menu_tab_logout_dialog_confirm)
            setNegativeTextRes(R.string.me_menu_tab_logout_dialog_cancel)
            setPositiveAction {
                settingsActivity.launch { settingsActivity.viewModel.userRepository.logout() }
            }
        }.show()
    }
}
