package util

import android.app.Activity
import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.webview.WebViewActivity

/**
 * Navigation helpers the screens share.
 */
object CoroutineUtils {

    /**
     * Opens url in the app's web view screen under the given title; destination names the page
     * for the screen's own handling.
     */
    @JvmStatic
    fun openWebView(activity: Activity, destination: String, url: String?, titleRes: Int, allowZoom: Boolean = false) {
        val intent = Intent(activity, WebViewActivity::class.java)
            .putExtra("URL", url)
            .putExtra("TITLE", titleRes)
            .putExtra("DESTINATION", destination)
            .putExtra("ALLOW_ZOOM", allowZoom)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
