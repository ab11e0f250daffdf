package app.invitefriends

import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsViewModel
import com.app.tgtg.model.remote.user.response.MePageResponse
import app.settings.AppSettings
import app.events.Event
import app.api.ApiError
import java.net.UnknownHostException

suspend fun fetchDataCoroutine(viewModel: InviteFriendsViewModel) {
    val result = viewModel.userRepository.fetchMePage()
    result.onSuccess {
        // The fresh response is cached so a later failed fetch can fall back to it.
        AppSettings.saveImpact(it.impact)
        AppSettings.storeUserReferralResponse(it.userReferralResponse)
        viewModel.referralResult.setValue(Event(it.userReferralResponse))
        viewModel.loadingState.setValue(false)
    }
    // On failure the cached referral data is posted, and the error view then shows in place of
    // the last known vouchers.
    result.onFailure {
        val savedMePage = MePageResponse(
            AppSettings.getImpact(),
            AppSettings.getUserReferralResponse()
        )
        viewModel.referralResult.setValue(Event(savedMePage.userReferralResponse))

        // The error type is resolved here and passed on to the error view
        val error = if (it is UnknownHostException) {
            ApiError.NoConnectionError
        } else {
            ApiError.GenericError
        }
        viewModel.vouchersResult.setValue(Event(error))
        // Loading is cleared on both success and failure so the popup is always dismissed.
        viewModel.loadingState.setValue(false)
    }
}
