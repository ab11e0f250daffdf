/*
 * Web view client that shows a progress view while a page loads and hides it when loading
 * finishes. Every link stays inside the same view. tel: links go to the dialer, or to a support
 * popup on devices without telephony, and load errors are ignored. The request-based overload (API
 * 24 and up) and the string-based overload apply the same rules.
 */
package app.sheet

import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.app.tgtg.customview.WebView

class SupportWebViewClient(private val webView: WebView) : WebViewClient() {

    override fun onPageFinished(view: android.webkit.WebView, url: String) {
        // progressView may be null, in which case both page callbacks only defer to the base
        // class.
        webView.progressView?.visibility = View.GONE
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: android.webkit.WebView, url: String, favicon: Bitmap?) {
        webView.progressView?.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: android.webkit.WebView, errorCode: Int, description: String, failingUrl: String) {
        // Load errors are not handled
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        if (url.toString().startsWith("tel:")) {
            val context = webView.context
            // Without telephony no call can be made, so the popup shows the text after the
            // four-character tel: prefix. For example, tel:5551234 gives 5551234.
            if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                val phone = url.toString()
                WebView.showSupportPopup(webView, phone.substring(4))
                return true
            }
            val intent = Intent(Intent.ACTION_DIAL, url)
            // The dialer is started from the host activity, which must be non-null; the page is
            // then reloaded.
            webView.activity!!.startActivity(intent)
            view.reload()
            return true
        }
        // Loading the URL here and returning true keeps every other link in this view rather than
        // handing it to another app.
        view.loadUrl(url.toString())
        return true
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: android.webkit.WebView, errorRequest: WebResourceRequest, error: WebResourceError) {
        // Load errors are not handled
    }

    /**
     * Same rules for devices that pass the URL as a string.
     */
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
        if (url.startsWith("tel:")) {
            val context = webView.context
            if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                WebView.showSupportPopup(webView, url.substring(4))
                return true
            }
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
            webView.activity!!.startActivity(intent)
            view.reload()
            return true
        }
        view.loadUrl(url)
        return true
    }
}
