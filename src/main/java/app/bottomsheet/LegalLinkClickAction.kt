package app.bottomsheet

import android.text.style.URLSpan
import com.app.tgtg.R
import util.CoroutineUtils

class LegalLinkClickAction(private val fragment: EmbeddedCheckoutDialogFragment, private val span: URLSpan) : () -> Unit {
    override fun invoke() {
        val url = span.url
        val host = fragment
        // Links are matched by exact URL against the user settings; a link matching none of them
        // does nothing.
        when (url) {
            host.viewModel.userRepository.settings.privacyUrl ->
                CoroutineUtils.openWebView(
                    activity = host.requireActivity(),
                    titleId = R.string.webview_privacy_title,
                    url = url,
                    urlType = "privacy"
                )
            host.viewModel.userRepository.settings.termsUrl ->
                CoroutineUtils.openWebView(
                    activity = host.requireActivity(),
                    titleId = R.string.webview_terms_and_condition_title,
                    url = url,
                    urlType = "termsAndConditions"
                )
            // Manufacturer terms open as a PDF and reuse the terms title and the "privacy" URL
            // type.
            host.viewModel.userRepository.settings.manufacturerTermsUrl ->
                CoroutineUtils.openWebView(
                    activity = host.requireActivity(),
                    titleId = R.string.webview_terms_and_condition_title,
                    url = url,
                    urlType = "privacy",
                    isPdf = true
                )
        }
    }
}
