package app.privacy.action

import app.ui.util.ViewUtils
import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionActivity

class ActivityFailureHandler(
    private val activity: PrivacyActionActivity)
    : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Reads the view model before reporting the error
        activity.viewModel
        // Shows the error on this activity; the activity stays open.
        ViewUtils.showError(activity, it)
    }
}
