/*
 * Runs when a link in the terms consent view is tapped. It needs a selected country and a network
 * connection, then opens the tapped URL in a web view. The page is titled as privacy or terms by
 * matching the URL against the selected country's privacyUrl and termsUrl.
 */
package app.terms

import android.app.Activity
import android.text.style.URLSpan
import android.widget.Toast
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.login.terms.TermsConsentView
import util.CoroutineUtils

class UrlSpanClickAction(
        private val termsView: TermsConsentView,
        private val activity: Activity,
        private val span: URLSpan) : () -> Unit {

    override fun invoke() {
        val url = span.url

        // Check if the user selected country
        if (termsView.selectedCountry == null) {
            Toast.makeText(
                termsView.context,
                R.string.terms_choose_country_toast,
                Toast.LENGTH_LONG
            ).show()
            return
        }

        if (ViewUtils.isNetworkAvailable(termsView.context)) {
            //region Open Privacy
            if (url == termsView.selectedCountry!!.privacyUrl) {
                CoroutineUtils.openWebView(
                    activity,
                    "privacy",
                    url,
                    R.string.webview_privacy_title
                )
            }
            //endregion
            //region Open Terms and Conditions
            else if (url == termsView.selectedCountry!!.termsUrl) {
                CoroutineUtils.openWebView(
                    activity,
                    "termsAndConditions",
                    url,
                    R.string.webview_terms_and_condition_title
                )
            }
            //endregion
        } else {
            // Offline taps show a long toast and open no page.
            Toast.makeText(
                termsView.context,
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later,
                Toast.LENGTH_LONG
            ).show()
        }
    }

}
