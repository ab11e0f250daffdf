package com.app.tgtg.activities

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.inappupdate.InAppUpdateActivity
import com.app.tgtg.R
import com.app.tgtg.customview.WebView

/**
 * Shows the message page the server points to. With BLOCK_APP leaving it closes the app, since
 * the app may not be used; otherwise it returns to the screen below.
 */
class ServerMessageActivity : InAppUpdateActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_container_template)
        val blockApp = intent.getBooleanExtra("BLOCK_APP", false)

        findViewById<View>(R.id.loadingAnimation)!!.visibility = View.GONE
        findViewById<View>(R.id.ivToolbarBack)!!.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (blockApp) finishAffinity() else finish()
            }
        })
        intent.getStringExtra("MESSAGE_URL")?.let {
            findViewById<WebView>(R.id.webView)!!.loadUrl(it)
        }
    }
}
