/*
 * Maps the Facebook login helper's callbacks onto LoginViewModel. A token starts the shared
 * third-party login coroutine, a cancel posts a LoginIdentity event, and an error shows a message.
 */
package app.startup

import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.facebook.FacebookException
import app.auth.LoginProvider
import app.events.Event
import app.auth.LoginIdentity
import kotlinx.coroutines.launch
import app.logging.AppLogger
import login.FacebookLoginHelper

class FacebookLoginCallback(val viewModel: LoginViewModel) : FacebookLoginHelper.Listener {
    override fun onSuccess2(facebookToken: String) {
        // The coroutine is launched in viewModelScope, so it outlives this callback and is
        // cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.thirdPartyLoginCoroutine(LoginProvider.FACEBOOK_USER, facebookToken)
        }
    }

    override fun onCancel2() {
        viewModel.loginResult.value = Event(LoginIdentity(4, null))
    }

    override fun onError(error: FacebookException) {
        AppLogger.d("message: ${error.message}")
        viewModel.showError(
            if (error.message?.contains("CONNECTION_FAILURE") == true) {
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
            } else {
                null
            }
        )
    }
}
