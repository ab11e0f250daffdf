package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.os.Bundle
import app.deeplink.DeepLinkActivityBase
import app.deeplink.DeepLinkTarget
import com.app.tgtg.activities.login.SplashActivity

/**
 * Entry of the app's links: parses the opened URI and hands the parsed link to the splash screen,
 * which routes it once the session is known. A URI that can't be parsed opens the app plainly.
 */
class DeepLinkActivity : DeepLinkActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val target = DeepLinkTarget(intent?.data)
        val splash = Intent(this, SplashActivity::class.java)
        target.deepLink?.let { splash.putExtra("DeepLinkPayload", it) }
        splash.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(splash)
        finish()
    }
}
