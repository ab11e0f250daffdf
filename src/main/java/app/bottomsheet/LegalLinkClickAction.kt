/*
 * Handles a tap on a link span in the checkout sheet. It compares the span's URL with the privacy,
 * terms and manufacturer-terms URLs from the app settings and opens the matching one in an in-app
 * web view with its own title and destination.
 */
package app.bottomsheet

import android.text.style.URLSpan
import com.app.tgtg.R
import util.CoroutineUtils

class LegalLinkClickAction(private val fragment: EmbeddedCheckoutDialogFragment, private val span: URLSpan) : () -> Unit {
    override fun invoke() {
        val url = span.url
        val host = fragment
        // Branches are tried in order, so if two settings hold the same URL the first one wins; a
        // URL that matches none of them does nothing.
        when (url) {
            host.viewModel.userRepository.getAppSettings().privacyUrl ->
                CoroutineUtils.openWebView(
                    activity = host.requireActivity(),
                    titleRes = R.string.webview_privacy_title,
                    url = url,
                    destination = "privacy"
                )
            host.viewModel.userRepository.getAppSettings().termsUrl ->
                CoroutineUtils.openWebView(
                    activity = host.requireActivity(),
                    titleRes = R.string.webview_terms_and_condition_title,
                    url = url,
                    destination = "termsAndConditions"
                )
            host.viewModel.userRepository.getAppSettings().manufacturerTermsUrl ->
                CoroutineUtils.openWebView(
                    activity = host.requireActivity(),
                    titleRes = R.string.webview_terms_and_condition_title,
                    url = url,
                    destination = "privacy",
                    allowZoom = true
                )
        }
    }
}
