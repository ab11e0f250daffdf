package app.privacy.action

import app.ui.util.ViewUtils
import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionActivity

class ActivityFailureReporter(private val activity: PrivacyActionActivity) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Reads the view model before reporting the error
        activity.viewModel
        // Reports the failure on this activity without finishing it.
        ViewUtils.showError(activity, throwable)
    }
}
