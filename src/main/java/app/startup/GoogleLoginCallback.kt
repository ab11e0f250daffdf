/*
 * Maps the Google sign-in helper's callbacks onto LoginViewModel and launches the third-party
 * login coroutine on success.
 */
package app.startup

import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import app.auth.LoginProvider
import kotlinx.coroutines.launch
import login.GoogleSignInHelper

class GoogleLoginCallback(val viewModel: LoginViewModel) : GoogleSignInHelper.Listener {
    override fun onSuccess(googleToken: String?) {
        viewModel.viewModelScope.launch {
            // The token may be null and is passed on without a check.
            viewModel.thirdPartyLoginCoroutine(LoginProvider.GOOGLE_USER, googleToken)
        }
    }

    override fun onCancel() {
        viewModel.showError(R.string.generic_error_servers_are_busy)
    }
}
