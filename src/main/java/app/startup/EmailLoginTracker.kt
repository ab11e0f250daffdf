/*
 * Callback that starts the email login on the activity's view model.
 */
package app.startup

import com.app.tgtg.activities.login.LoginActivity

class EmailLoginTracker(private val activity: LoginActivity): () -> Unit {

    override fun invoke() = activity.viewModel.startLogin("Email")
}
