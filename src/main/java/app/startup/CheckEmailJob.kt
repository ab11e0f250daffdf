/*
 * Asks the auth repository to authenticate an email address and turns the reply's state into a
 * navigation event or an error on the shared LoginViewModel. A PARTNER reply opens a web view on
 * the partner URL, WAIT stores the polling id and opens the code-entry screen, and TERMS opens the
 * terms screen. The flags written to AppSettings here are read by other login code;
 * PollingStateObserver, for one, uses emailSignupOngoing to choose between sign-up and log-in. Any
 * other state, including null, matches no branch and does nothing.
 */
package app.startup

import android.net.Uri
import androidx.core.content.edit
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import app.auth.LoginIdentity
import app.events.Event
import app.api.ApiError
import app.navigation.OpenScreenEvent
import app.settings.AppSettings as AppSettings2
import androidx.core.os.bundleOf

suspend fun checkEmailJob(viewModel: LoginViewModel, emailParam: String) {
    viewModel.authRepository
        .authByEmail(EmailAuthenticateRequest(email = emailParam))
        .onSuccess { result: EmailAuthenticateResponse ->
            when (result.state) {
                "PARTNER" -> {
                    // With no partnerUrl the PARTNER branch does nothing: no flag is set and no
                    // screen opens.
                    result.partnerUrl?.let {
                        // The flag is written before the web view opens, and this job never clears
                        // it.
                        AppSettings2.appsettings.edit {
                            putBoolean("partnerLoginOngoing", true)
                        }
                        Uri.parse(it).buildUpon()
                            .appendQueryParameter("email", emailParam)
                            .appendQueryParameter(
                                "redirect",
                                "exampleapp://partnerlogin"
                            )
                            .build()
                            .toString().let { url ->
                                viewModel.navigationEvents.value = OpenScreenEvent(
                                    WebViewActivity::class.java,
                                    bundleOf(
                                        Pair("URL", url),
                                        Pair("TITLE", R.string.partner_login_title),
                                        Pair("CLEAR_COOKIES", true),
                                        Pair("PARTNER_LOGIN", true)
                                    )
                                )
                            }
                    }
                }
                "WAIT" -> {
                    // A WAIT reply without a pollingId is ignored.
                    result.pollingId?.let { pId ->
                        AppSettings2.appsettings.edit {
                            putString("currentPollingId", pId)
                        }
                        // Setting this to false makes PollingStateObserver treat a later
                        // LoginSuccess as a log-in, whereas signupWithEmailJob sets it to true.
                        AppSettings2.appsettings.edit {
                            putBoolean("emailSignupOngoing", false)
                        }
                        // Passes signUp=false, while signupWithEmailJob opens the same screen with
                        // true.
                        viewModel.navigationEvents.value = OpenScreenEvent(
                            EmailCodeAccessActivity::class.java,
                            bundleOf(
                                Pair("email", emailParam),
                                Pair("pollingId", pId),
                                Pair("signUp", false)
                            )
                        )
                    }
                }
                "TERMS" -> {
                    // This uses viewModel.email rather than emailParam, so the terms screen gets
                    // whatever email the view model holds at this point.
                    viewModel.navigationEvents.value = OpenScreenEvent(
                        TermsAccessActivity::class.java,
                        bundleOf(
                            Pair("email", viewModel.email)
                        )
                    )
                }
            }
        }
        .onFailure { t ->
            if (t is ApiError) {
                // Only TOO_MANY_REQUESTS reaches the UI. Any other ApiError code ends here without
                // a message.
                if (t.code == "TOO_MANY_REQUESTS") {
                    viewModel.loginResult.value = Event(LoginIdentity(8, null))
                }
            } else {
                viewModel.showError(R.string.generic_err_undefined_error)
            }
        }
}
