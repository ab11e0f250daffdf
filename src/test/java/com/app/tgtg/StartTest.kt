package com.app.tgtg

import app.order.db.UserDataManager
import app.order.db.AppSettingsManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.ServerMessageActivity
import android.webkit.WebView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start: the manifest's launcher, with no stored session, hands over to onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** Launches the app with no session and returns the first screen it hands over to. */
    private fun signedOutStart(): android.app.Activity {
        // No session: the session store and the settings' user id are process-wide, so earlier tests'
        // sign-ins are cleared first.
        UserDataManager.storeTokens(null, null, null)
        UserDataManager.storeUser(null)
        AppSettings.currentUserId = null
        val app = bootApp(backend)
        return Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    @Test
    fun signedOutStartOpensOnboarding() {
        assertEquals(OnboardingActivity::class.java, signedOutStart().javaClass)
    }

    @Test
    fun passingOnboardingLandsOnTheLoginButtons() {
        val onboarding = signedOutStart()
        // The user pages on to the last page and taps its button.
        repeat(3) { Screens.click(onboarding.findViewById(R.id.secondButton)) }
        Screens.click(onboarding.findViewById(R.id.thirdButton))
        val landing = Screens.follow(shadowOf(onboarding).nextStartedActivity)
        assertEquals(LoginActivity::class.java, landing.javaClass)
        for (button in listOf(R.id.btnGoogle, R.id.btnFacebook, R.id.btnEmail)) {
            assertTrue(landing.findViewById<android.view.View>(button).isShown)
        }
    }

    @Test
    fun expiredSessionShowsDialogThenLogin() {
        val (app, _) = bootSignedIn(backend)
        // The profile is stored but the session's tokens are gone (e.g. the refresh was refused).
        UserDataManager.storeTokens(null, null, null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        Screens.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.session_expired_message),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle()
        assertFalse(UserDataManager.isLoggedIn)
        val next = shadowOf(splash).nextStartedActivity.component!!.className
        assertTrue(next, next in listOf(OnboardingActivity::class.java.name, LoginActivity::class.java.name))
    }

    @Test
    fun serverMessageAtStartOpensMessageScreen() {
        val (app, _) = bootSignedIn(backend)
        AppSettingsManager.instance.showMessageOrBlock = false // process-wide: an earlier test's message
        // Set after sign-in, so the start's app settings are the first to carry it.
        backend.messagePath = "/pages/message"
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        Screens.settle()
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
        val intent = started.single { it.component!!.className == ServerMessageActivity::class.java.name }
        assertFalse(intent.getBooleanExtra("BLOCK_APP", true))
        val screen = Robolectric.buildActivity(ServerMessageActivity::class.java, intent).setup().get()
        val url = shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, url.endsWith("/pages/message"))
    }

    @Test
    fun serverBlockAtStartOpensBlockingMessage() {
        val (app, _) = bootSignedIn(backend)
        AppSettingsManager.instance.showMessageOrBlock = false // process-wide: an earlier test's message
        backend.messagePath = "/pages/blocked"
        backend.blockApp = true
        val start = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).create()
        val splash = start.get()
        // Play's own test stand-in answers "no update available" (there is no store on the host), so the block shows.
        splash.updateManager = FakeAppUpdateManager(splash)
        start.start().postCreate(null).resume().visible()
        Screens.settle()
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
        val intent = started.single { it.component!!.className == ServerMessageActivity::class.java.name }
        assertTrue(intent.getBooleanExtra("BLOCK_APP", false))
        assertTrue(splash.isFinishing)
    }
}
