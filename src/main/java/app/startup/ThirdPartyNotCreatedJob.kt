/*
 * Creates an account from a third-party token. If the view model accepts the returned login
 * response, it then calls signUp, and failures map to one of two error messages.
 */
package app.startup

import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import app.auth.LoginProvider
import app.api.ApiError

/**
 * viewModel.country must be set. The credential type is GOOGLE only when loginProvider is
 * GOOGLE_USER, so any other value, null included, is sent as FACEBOOK.
 */
suspend fun thirdPartyNotCreatedJob(viewModel: LoginViewModel, googleToken: String) {
    viewModel.authRepository.signupByThirdParty(
        SignUpByThirdPartyRequest(
            deviceToken = googleToken,
            operatingSystem = "ANDROID",
            authCredentialType = if (viewModel.loginProvider == LoginProvider.GOOGLE_USER) "GOOGLE" else "FACEBOOK",
            language = viewModel.country!!.iso,
            receivePushNotification = !viewModel.pushTokenService.requiresOptIn(viewModel.country!!.iso),
            termsAccepted = true
        )
    )
        .onSuccess { data ->
            if (viewModel.handleLoginResponse(data)) {
                // A null loginProvider falls back to GOOGLE_USER here, though the request above
                // sent FACEBOOK for it.
                viewModel.signUp(
                    viewModel.loginProvider ?: LoginProvider.GOOGLE_USER,
                    loginMethod = "None"
                )
            }
        }
        .onFailure { t ->
            if (t is ApiError) {
                viewModel.showError(R.string.generic_error_servers_are_busy)
            } else {
                viewModel.showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
            }
        }
}
