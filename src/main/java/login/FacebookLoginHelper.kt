package login

import android.content.Context
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton

/**
 * Runs the Facebook sign-in of the given (hidden) login button and reports its access token, a
 * cancel or an error to [listener]. The host activity forwards its results to [callbackManager].
 */
class FacebookLoginHelper(context: Context, loginButton: LoginButton) {

    var listener: Listener? = null

    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        // A token of an earlier sign-in is dropped so the button always asks again.
        LoginManager.getInstance().logOut()
        loginButton.setPermissions("email", "public_profile")
        loginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                listener?.onSuccess2(result.accessToken.token)
            }

            override fun onCancel() {
                listener?.onCancel2()
            }

            override fun onError(error: FacebookException) {
                listener?.onError(error)
            }
        })
    }

    interface Listener {
        fun onSuccess2(facebookToken: String)
        fun onCancel2()
        fun onError(error: FacebookException)
    }
}
