/*
 * Starts email login at once if the terms are accepted. Otherwise it opens the terms dialog and
 * passes an EmailLoginTracker that starts the same login when invoked.
 */
package app.startup

import android.view.View
import com.app.tgtg.activities.login.LoginActivity
import app.settings.AppSettings
import util.showTermsDialog

class EmailButtonClick(private val activity: LoginActivity): (View) -> Unit {

    override fun invoke(view: View) {

        activity.run {
            if (AppSettings.getTerms().accepted)
                viewModel.startLogin("Email")
            else supportFragmentManager.showTermsDialog(true, fromDeepLink, false, EmailLoginTracker(activity))
        }
    }
}
