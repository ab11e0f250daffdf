/*
 * Sends a third-party login request and maps its result to login tracking, a follow-up job or an
 * error message.
 */
package app.startup

import androidx.lifecycle.viewModelScope
import app.auth.LoginProvider
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import app.api.ApiError
import kotlinx.coroutines.launch

/**
 * Logs in with a Google or Facebook token. A "FAILED_LOGIN" answer while a login token is
 * pending starts the registration instead.
 */
suspend fun LoginViewModel.thirdPartyLoginCoroutine(loginType: LoginProvider, thirdPartyToken: String?) {
    // Every provider other than GOOGLE_USER is sent as FACEBOOK.
    val result = authRepository.loginByThirdParty(
        LoginByThirdPartyRequest(
            authToken = thirdPartyToken,
            deviceType = "ANDROID",
            signInProvider = if (loginType == LoginProvider.GOOGLE_USER) "GOOGLE" else "FACEBOOK"
        )
    )
    result.onSuccess {
        // The login is tracked only when handleLoginResponse returns true.
        if (handleLoginResponse(it)) {
            trackLogin(loginType, "None")
        }
    }
    result.onFailure { ex ->
        if (ex is ApiError) {
            if (ex.code == "FAILED_LOGIN") {
                // A FAILED_LOGIN without a country or a token is dropped silently. Otherwise
                // thirdPartyNotCreatedJob runs in a new viewModelScope coroutine, so this call
                // returns without waiting for it.
                if (country != null && thirdPartyToken != null) {
                    viewModelScope.launch { thirdPartyNotCreatedJob(this@thirdPartyLoginCoroutine, thirdPartyToken) }
                }
            } else {
                // Any other API error code gets the busy-servers message.
                showError(R.string.generic_error_servers_are_busy)
            }
        } else {
            // Failures that are not ApiError get the connection message.
            showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
        }
    }
}
