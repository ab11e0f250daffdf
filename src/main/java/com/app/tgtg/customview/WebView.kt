/*
 * Extends the platform WebView, enabling DOM storage, JavaScript, file access, overview mode and
 * wide viewport, and installs a SupportWebViewClient that is given this view. It holds an activity
 * and a TGTGLoadingView that callers set. The companion's support popup uses that activity both to
 * build the dialog and to decide whether it may be shown.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.app.tgtg.R
import app.sheet.ConfirmPopup
import app.sheet.SupportWebViewClient
import app.sheet.WebViewLoadingCallback

/**
 * A null context fails here through the non-null assertion before the view is created.
 */
class WebView(context: Context?, attrs: AttributeSet?) : android.webkit.WebView(context!!, attrs) {
    internal var progressView: TGTGLoadingView? = null
    internal var activity: Activity? = null

    init {
        with(settings) {
            domStorageEnabled = true
            javaScriptEnabled = true
            allowFileAccess = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        webViewClient = SupportWebViewClient(this)
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setLoadingCallback(webViewLoadingCallback: WebViewLoadingCallback) {
    }

    fun setProgressView(progressView: TGTGLoadingView?) {
        this.progressView = progressView
    }

    companion object {
        fun showSupportPopup(view: WebView, country: String) {
            val popup = ConfirmPopup(view.activity)
            popup.setTitleRes(R.string.mystore_support_popup_header)
            popup.description =
                String.format(view.resources.getString(R.string.mystore_support_popup_content), country)
            popup.iconRes = R.drawable.ic_call_24px

            val activity = view.activity
            // The popup is always built, but it is shown only when an activity was set and is not
            // finishing, so a null or closing activity silently skips the dialog.
            if (activity != null && !activity.isFinishing) {
                popup.show()
            }
        }
    }
}
