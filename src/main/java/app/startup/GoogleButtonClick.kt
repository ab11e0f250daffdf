/*
 * Google login button handler. It checks three gates in order: Play services availability, the
 * network, and the terms. Failing either of the first two shows feedback and stops. Passing all
 * three starts the login. If only the terms are missing, the terms dialog opens with a
 * GoogleLoginTracker that starts the login later.
 */
package app.startup

import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import app.ui.util.ViewUtils
import app.settings.AppSettings
import util.showTermsDialog

class GoogleButtonClick(private val activity: LoginActivity): (View) -> Unit {

    override fun invoke(view: View) {

        GoogleApiAvailability.getInstance().apply {

            isGooglePlayServicesAvailable(activity).also { code ->

                // 1, 2, 3 and 9 are the errors the user can resolve through the error dialog
                if (code != ConnectionResult.SUCCESS && code in listOf(1, 2, 3, 9))
                    // The dialog is requested with code 400; the dialog may be null, in which case
                    // nothing is shown.
                    getErrorDialog(activity, code, 400, null)?.show()
                else if (code != ConnectionResult.SUCCESS)
                    Toast.makeText(activity, "This device is not supported", Toast.LENGTH_LONG).show()
                else Unit

                // Any non-success code, resolvable or not, stops here before the network check
                // runs.
                if (code != ConnectionResult.SUCCESS) return
            }
        }

        // Runs only when Play services returned SUCCESS.
        if(!ViewUtils.isNetworkAvailable(activity)) {
            Toast.makeText(
                activity,
                activity.resources.getText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                Toast.LENGTH_SHORT).show()
            return
        }

        activity.run {
            if (AppSettings.getTerms().accepted) {
                viewModel.startLogin("Google")
                return
            } else supportFragmentManager.showTermsDialog(true, fromDeepLink, false, GoogleLoginTracker(activity))

        }
    }
}
