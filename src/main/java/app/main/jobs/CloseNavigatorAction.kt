package app.main.jobs

import androidx.lifecycle.viewModelScope
import app.discover2.DiscoverFragment
import app.postpurchase.DismissPopupStepNine
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.launch

/**
 * When the flag is set and the discover screen is shown, hides its banner
 * and starts the follow-up work in the view model.
 */
class CloseNavigatorAction(
    private val flagState : DismissPopupStepNine,
    private val activity : MainActivity
) : Function0<Unit> {

    override fun invoke() {
        // Returns with no effect unless the flag state allows dismissal.
        if (!flagState.dismissable) return
        val fragment = activity.navigator.getCurrentFragment()
        // Any other current fragment, including none, leaves the banner and view model untouched.
        if (fragment is DiscoverFragment) {
            fragment.hideVerifyEmailBanner()
            val viewModel = activity.viewModel
            // Runs in the view model's scope, so the follow-up outlives this action but not the
            // view model.
            viewModel.viewModelScope.launch {
                viewModel.onVerifyEmailBannerHidden()
            }
        }
    }

}
