/*
 * Exchanges a request token and two email addresses for a login, then either signs the user up or
 * logs them in. The repository result feeds a success branch and a failure branch. On success,
 * nothing further happens unless handleLoginResponse accepts the response. onResult is called only
 * on failure.
 */
package app.startup

import app.auth.LoginProvider
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import app.settings.AppSettings

internal suspend fun authByRequestTokenCoroutine(
    model: LoginViewModel,
    requestToken: String,
    deviceMail: String,
    signupMail: String,
    onResult: (Int) -> Unit
) {
    val body = AuthByRequestTokenRequest(
        requestToken = requestToken,
        deviceEmail = deviceMail,
        signupMail = signupMail,
    )
    val loginResult = model.authRepository.authByRequestToken(body)
    loginResult.onSuccess { value ->
                if (model.handleLoginResponse(value)) {
                    model.setUserEmailVerified(true)
                    // An absent flag counts as false, so this defaults to logIn.
                    if (AppSettings.appsettings.getBoolean("emailSignupOngoing", false) == true)
                        model.signUp(LoginProvider.EMAIL_USER, "Link")
                    else model.logIn(LoginProvider.EMAIL_USER, "Link")
                }
            }
    // Every failure maps to the same generic error string resource.
    loginResult.onFailure { onResult(R.string.generic_err_undefined_error) }
}
