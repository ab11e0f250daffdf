/*
 * Sends an email sign-up request built from the view model's country and email. If the server asks
 * to wait, it opens the code-entry screen; if the server has already authenticated the user, it
 * completes the sign-up. The WAIT path stores the polling id and sets emailSignupOngoing, so
 * PollingStateObserver later calls signUp instead of logIn.
 */
package app.startup

import androidx.core.content.edit
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import app.auth.LoginProvider
import app.api.ApiError
import app.navigation.OpenScreenEvent
import app.settings.AppSettings as AppSettings2
import androidx.core.os.bundleOf

/**
 * viewModel.country must be set, or each !! throws a NullPointerException. Its ISO code is sent as
 * both the language and the countryId.
 */
suspend fun signupWithEmailJob(viewModel: LoginViewModel) {
    viewModel.authRepository.signupByEmail(
        SignUpByEmailRequest(
            language = viewModel.country!!.iso,
            operatingSystem = "ANDROID",
            email = viewModel.email,
            receivePushNotification = !viewModel.pushTokenService.requiresOptIn(viewModel.country!!.iso),
            countryId = viewModel.country!!.iso,
            termsAccepted = true
        )
    )
        .onSuccess { result ->
            when (result.state) {
                "WAIT" -> {
                    result.pollingId?.let { pId ->
                        AppSettings2.appsettings.edit {
                            putString("currentPollingId", pId)
                        }
                        // If the view model has no email, the polling id is still saved, but no
                        // screen opens and the flag stays unchanged.
                        viewModel.email?.let { email ->
                            AppSettings2.appsettings.edit {
                                putBoolean("emailSignupOngoing", true)
                            }
                            AppSettings2.appsettings.edit {
                                putBoolean("emailSignupOngoing", true)
                            }
                            viewModel.navigationEvents.value = OpenScreenEvent(
                                EmailCodeAccessActivity::class.java,
                                bundleOf(
                                    Pair("email", email),
                                    Pair("pollingId", pId),
                                    Pair("signUp", true)
                                )
                            )
                        }
                    }
                }
                "AUTHENTICATED" -> {
                    // signUp runs only when handleLoginResponse returns true, and a missing
                    // loginResponse does nothing.
                    result.loginResponse?.let { loginResponse ->
                        if (viewModel.handleLoginResponse(loginResponse)) {
                            viewModel.signUp(LoginProvider.EMAIL_USER, "None")
                        }
                    }
                }
            }
        }
        .onFailure {
            // API errors show the generic message, and any other failure shows the no-internet
            // message.
            if (it is ApiError) {
                viewModel.showError(R.string.generic_err_undefined_error)
            } else {
                viewModel.showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
            }
        }
}
