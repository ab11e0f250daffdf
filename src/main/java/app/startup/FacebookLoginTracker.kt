/*
 * Callback that starts the Facebook login on the activity's view model.
 */
package app.startup

import com.app.tgtg.activities.login.LoginActivity

class FacebookLoginTracker(private val activity: LoginActivity): () -> Unit {

    override fun invoke() = activity.viewModel.startLogin("Facebook")
}
