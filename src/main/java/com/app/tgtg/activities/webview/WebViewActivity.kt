/*
 * Shows a web page in an in-app WebView set up from intent extras. onCreate copies the URL,
 * titles, destination and flags into the view model and fields, then wires the WebView's clients
 * and a JavaScript bridge before loading the URL. Back presses walk the WebView history first and
 * only then leave the screen. onActivityResult hands a chosen file back to the pending
 * filePathCallback and clears it.
 */
package com.app.tgtg.activities.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.inappupdate.InAppUpdateActivity
import helpers.ActivityUtils
import app.ui.util.ViewUtils

import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.customview.WebView

import web.TgtgWebChromeClient
import web.TgtgWebViewClient
import web.WebViewModel

import app.logging.AppLogger

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class WebViewActivity : InAppUpdateActivity() {

    companion object {
        const val NO_VALUE = 0

        /**
         * Creates an empty file in the public Pictures directory; createTempFile adds random
         * characters between the timestamped prefix and the .jpg suffix, so names stay unique.
         * Throws IOException when the file can't be created.
         */
        @Throws(IOException::class)
        fun createImageFile(activity: WebViewActivity): File {
            // Create an image file name
            val name = "JPEG_${SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())}_"
            val suffix = ".jpg"
            val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            return File.createTempFile(
                    name, suffix,
                    directory
            )
        }
    }

    private val webViewModel: WebViewModel by viewModels()
    /**
     * Pending file-chooser callback; it gets exactly one value per request and is then set back to
     * null.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Path parsed as a Uri when the returned intent carries no data Uri.
     */
    var picturePath: String? = null // file:path
    private var clearCookies = false
    private var allowZoom = false
    private var isFirstRun = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK with a data Uri uses that Uri; RESULT_OK without one falls back to
        // picturePath; any other code yields null.
        val result: Array<Uri>? = if (resultCode == RESULT_OK) {
            if (data == null || data.data == null) {
                picturePath?.let {
                    arrayOf(Uri.parse(it))
                }
            } else {
                data.dataString?.let {
                    arrayOf(Uri.parse(it))
                }
            }
        } else {
            null
        }
        // Null is delivered on cancel too, since a WebView file chooser stays blocked until its
        // callback receives a value.
        filePathCallback?.onReceiveValue(result)
        filePathCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_container_template)
        window.run {
            ViewUtils.setStatusBarColor(this, this@WebViewActivity, R.color.beige_10)
        }

        // Registered before any early back press below, so even the missing-URL path goes through
        // backPressedCallback.
        onBackPressedDispatcher.addCallback(backPressedCallback)
        if (intent.hasExtra("URL")) {
            val url = intent.getStringExtra("URL")
            // Adds webview=1 once; a URL already containing it is stored as it is.
            if (url != null && !url.contains("webview=1")) {
                // A URL with query ?a=1 becomes ?a=1&webview=1; one without a query gains
                // ?webview=1.
                webViewModel.url = Uri.parse(url).buildUpon().appendQueryParameter("webview", "1").build().toString()

            } else {
                webViewModel.url = url
            }
        } else {
            // With no URL the screen backs out; url stays unset, so the load step below is
            // skipped.
            Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
            onBackPressedDispatcher.onBackPressed()
        }

        if (intent.hasExtra("TITLE")) {
            // NO_VALUE (0) marks "no title resource" for the title choice below.
            webViewModel.titleRes = intent.getIntExtra("TITLE", NO_VALUE)
        }

        if (intent.hasExtra("DESTINATION")) {
            webViewModel.destination = intent.getStringExtra("DESTINATION")
        }

        if (intent.hasExtra("STRING_TITLE")) {
            webViewModel.stringTitle = intent.getStringExtra("STRING_TITLE")
        }

        if (intent.getBooleanExtra("PARTNER_LOGIN", false)) {
            EventTrackingManager.instance.logEvent2(AnalyticsEvent.SCREEN_MYSTORE_LOGIN)
        }

        if (intent.hasExtra("ALLOW_ZOOM")) {
            allowZoom = intent.getBooleanExtra("ALLOW_ZOOM", false)
        }

        clearCookies = intent.getBooleanExtra("CLEAR_COOKIES", false)

        findViewById<ImageButton>(R.id.ivToolbarBack)!!.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        findViewById<TGTGLoadingView>(R.id.loadingAnimation)!!.visibility = View.GONE
        // Clients and settings are applied before loadUrl runs at the end of onCreate.
        findViewById<WebView>(R.id.webView)!!.also {
            it.setProgressView(findViewById(R.id.loadingAnimation))
            it.setActivity(this)
            it.webViewClient = TgtgWebViewClient(this)
            it.webChromeClient = TgtgWebChromeClient(this)

            it.settings.javaScriptEnabled = true

            if (allowZoom) {
                it.settings.builtInZoomControls = true
                it.settings.setSupportZoom(true)
            }

            // Exposes JavascriptBridge to page scripts as the global Android; it needs JavaScript
            // enabled above.
            it.addJavascriptInterface(JavascriptBridge(), "Android")
        }

        // A string title takes precedence over a resource id; with neither, the layout's own text
        // stays.
        if (!webViewModel.stringTitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvToolbarTitle)!!.text = webViewModel.stringTitle
        } else if (webViewModel.titleRes != NO_VALUE) {
            findViewById<TextView>(R.id.tvToolbarTitle)!!.setText(webViewModel.titleRes)
        }
        // Cache, history and cookies are cleared before the page loads, so it starts without
        // earlier session state.
        if (clearCookies) {
            findViewById<WebView>(R.id.webView)!!.also {
                it.clearCache(true)
                it.clearHistory()
            }
            // removeAllCookies runs asynchronously with no callback; flush writes the cookie store
            // to disk.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
        AppLogger.d("setupView   URL = ${webViewModel.url}")
        webViewModel.url?.let {
            findViewById<WebView>(R.id.webView)!!.loadUrl(it)
        }

        applyToolbarInsets()
    }


    /**
     * Always enabled: it goes back in WebView history when possible; otherwise it returns home if
     * this is the task root, or finishes with a slide-out animation.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (findViewById<WebView>(R.id.webView)!!.canGoBack()) {
                findViewById<WebView>(R.id.webView)!!.goBack()
            } else {
                if (isTaskRoot) {
                    ActivityUtils.finishToHome(this@WebViewActivity, false)
                } else {
                    overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
                    this@WebViewActivity.finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback from the dispatcher.
        backPressedCallback.remove()
    }

    inner class JavascriptBridge {
        @JavascriptInterface
        fun submitBtnClicked() {
            if (webViewModel.destination == "storesignup") {
                setResult(1267)
            }
            runOnUiThread { onBackPressedDispatcher.onBackPressed() }
        }
    }


}
