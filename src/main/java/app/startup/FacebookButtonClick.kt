/*
 * Facebook login button handler. It checks the network first, then the terms, and starts the login
 * or defers it to the terms dialog.
 */
package app.startup

import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import app.ui.util.ViewUtils
import app.settings.AppSettings
import util.showTermsDialog

class FacebookButtonClick(private val activity: LoginActivity): (View) -> Unit {
    override fun invoke(view: View) {

        // With no network, it shows a short toast and does nothing else.
        if(!ViewUtils.isNetworkAvailable(activity)) {
            Toast.makeText(
                activity,
                activity.resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                Toast.LENGTH_SHORT).show()
            return
        }

        // The return exits invoke itself, not only this run block.
        activity.run {
            if (AppSettings.getTerms().accepted) {
                viewModel.startLogin("Facebook")
                return
            } else supportFragmentManager.showTermsDialog(true, fromDeepLink, false, FacebookLoginTracker(activity))

        }
    }
}
