package web

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.tgtg.R
import com.app.tgtg.activities.webview.WebViewActivity

/**
 * Shows the screen's loading animation while a page loads and hides it when the page is done.
 */
class TgtgWebViewClient(private val activity: WebViewActivity) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        activity.findViewById<View>(R.id.loadingAnimation)?.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        activity.findViewById<View>(R.id.loadingAnimation)?.visibility = View.GONE
        super.onPageFinished(view, url)
    }
}
