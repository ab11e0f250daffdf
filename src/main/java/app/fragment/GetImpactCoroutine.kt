/*
 * Loads the Me page through the view model's repository, then either stores the fresh impact and
 * referral in AppSettings and sets them on the view model, or, on failure, prints the stack trace
 * and sets the previously saved values instead.
 */
package app.fragment

import com.app.tgtg.activities.main.fragments.morestuff.FragmentMoreViewModel
import com.app.tgtg.model.remote.user.response.MePageResponse
import app.settings.AppSettings

internal suspend fun MoreStuffFragment.getImpactCoroutine(
        viewModel: FragmentMoreViewModel
) {

    val result = viewModel.userRepository.fetchMePage()
    result.onSuccess { mePageResponse ->
        AppSettings.saveImpact(mePageResponse.impact)
        AppSettings.storeUserReferralResponse(mePageResponse.userReferralResponse)
        // The cache is written before the view model, so onResume's later reads of AppSettings
        // match what observers were given.
        viewModel.impact.value = mePageResponse.impact
        viewModel.referral.value = mePageResponse.userReferralResponse
    }.onFailure {
        // Get data from cache and notify listeners
        MePageResponse(AppSettings.getImpact(), AppSettings.getUserReferralResponse()).run {
            it.printStackTrace()
            viewModel.impact.value = impact
            viewModel.referral.value = userReferralResponse
        }
    }
}
