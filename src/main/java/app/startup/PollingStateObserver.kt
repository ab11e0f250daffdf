/*
 * Reacts to a WorkManager job's PollingState output. LoginSuccess marks the email as verified and
 * then signs up or logs in, and PollingError shows an error. A missing or unknown state does
 * nothing.
 */
package app.startup

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import app.auth.LoginProvider
import app.settings.AppSettings as AppSettings2

class PollingStateObserver(val viewModel: LoginViewModel) : Observer<WorkInfo> {
    override fun onChanged(workInfo: WorkInfo) {
        when (workInfo.outputData.getString("PollingState")) {
            "LoginSuccess" -> {
                viewModel.setUserEmailVerified(true)
                // signupWithEmailJob sets emailSignupOngoing to true and checkEmailJob sets it to
                // false, so the flag picks signUp or logIn here.
                if (AppSettings2.appsettings.getBoolean("emailSignupOngoing", false)) {
                    viewModel.signUp(LoginProvider.EMAIL_USER, "Polling")
                } else {
                    viewModel.logIn(LoginProvider.EMAIL_USER, "Polling")
                }
            }
            "PollingError" -> {
                viewModel.showError(R.string.generic_err_undefined_error)
            }
            "KeepPolling" -> Unit
        }
    }
}
