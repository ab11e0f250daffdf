/*
 * Logs in with a partner token and user id. On success it starts a session only if the response is
 * accepted, and only then calls onSuccess. Any failure passes a generic error string to onError.
 */
package app.startup

import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest

internal suspend fun authPartnerLoginCoroutine(
    model: LoginViewModel,
    loginToken: String,
    userId: String,
    onSuccess: () -> Unit,
    onError: (Int) -> Unit
) {
    val body = DirectWebToAppLoginRequest(
        directWebToAppLoginToken = loginToken,
        userId = userId
    )
    val loginResult = model.authRepository.authPartnerLogin(body)
    loginResult.onSuccess { value ->
            if (model.handleLoginResponse(value)) {
                model.startSession()
                onSuccess()
            }
        }
    loginResult.onFailure { onError(R.string.generic_err_undefined_error) }
}
