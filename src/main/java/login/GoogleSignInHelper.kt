package login

import android.app.Activity
import com.app.tgtg.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * The Google sign-in client of the login screens; the activity that started its intent reports
 * the id token (or the failure) to [listener].
 */
class GoogleSignInHelper(activity: Activity) {

    var listener: Listener? = null

    val client: GoogleSignInClient = GoogleSignIn.getClient(
        activity,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
    )

    init {
        // A previous account is signed out so the account chooser shows again.
        client.signOut()
    }

    interface Listener {
        fun onSuccess(googleToken: String?)
        fun onCancel()
    }
}
