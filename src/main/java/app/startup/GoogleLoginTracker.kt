/*
 * Callback that starts the Google login on the activity's view model.
 */
package app.startup

import com.app.tgtg.activities.login.LoginActivity

class GoogleLoginTracker(private val activity: LoginActivity): () -> Unit {

    override fun invoke() = activity.viewModel.startLogin("Google")
}
