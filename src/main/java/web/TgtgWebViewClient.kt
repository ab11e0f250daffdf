package web

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.tgtg.R
import com.app.tgtg.activities.deeplink.DeepLinkActivity
import com.app.tgtg.activities.webview.WebViewActivity

/**
 * Shows the screen's loading animation while a page loads and hides it when the page is done; a link of the app's
 * own scheme (a partner login page's redirect) goes to the app's deep-link screen, web pages load here.
 */
class TgtgWebViewClient(private val activity: WebViewActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (request.url.scheme != "exampleapp") return false
        activity.startActivity(Intent(Intent.ACTION_VIEW, request.url, activity, DeepLinkActivity::class.java))
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        activity.findViewById<View>(R.id.loadingAnimation)?.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        activity.findViewById<View>(R.id.loadingAnimation)?.visibility = View.GONE
        super.onPageFinished(view, url)
    }
}
