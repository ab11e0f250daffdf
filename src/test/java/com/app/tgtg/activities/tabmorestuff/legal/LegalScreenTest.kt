/*
 * Tests the Me tab's legal and privacy screens against a BackendStub. signIn clears any stored
 * user, boots the app and signs Ann in. open then starts a screen directly, while
 * openLegalFromTheMeTab goes through the main screen so the app settings load first. Each test
 * checks what reached the backend (outbox, users, consent fields), what the app saved
 * (AppSettings, UserDataManager), or which screen and URL a tap starts. The tracking test also
 * reads the attribution SDK's debug log to see which events it sent.
 */
package com.app.tgtg.activities.tabmorestuff.legal

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.databinding.TrackingConsentBinding2
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.appsflyer.AppsFlyerLib
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.app.tgtg.R
import com.app.tgtg.MainApplication
import com.app.tgtg.Screens
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.settings.SettingsActivity
import com.app.tgtg.bootApp
import network.TestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The legal screen of the Me tab and the privacy screens (data export, account deletion, tracking
 * consent, privacy policy), run against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LegalScreenTest {
    private val backend = BackendStub().start()
    /**
     * Set by signIn; tests that read user must have signed in first, through open or
     * openLegalFromTheMeTab.
     */
    private lateinit var user: BackendStub.User

    @After
    fun stop() = backend.stop()

    /** Signs Ann in and opens [screen] as the Me tab's row does. */
    private fun open(screen: Class<out Activity>): Activity = Screens.follow(Intent(signIn(), screen))

    private fun signIn(): MainApplication {
        // Clearing the stored user and current user id first makes the app boot signed out before
        // TestClient signs Ann in.
        UserDataManager.storeUser(null)
        AppSettings.currentUserId = null
        val app = bootApp(backend)
        user = TestClient(backend, app).signInWithProfile("ann@example.com", "Ann")
        Screens.online()
        return app
    }

    /**
     * Reads the newest popup window; `!!` fails the test if no popup or view is there.
     */
    private fun popupView(id: Int): View =
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById(id)!!

    @Test
    fun exportRefusesEmptyEmailAndSendsToValidOne() {
        val legal = open(LegalActivity::class.java)
        val action = Screens.clickOpens(legal, legal.findViewById(R.id.legalPrivacyAction)!!)
        // Confirming opens the e-mail popup; a blank address must show tvEmailError and send
        // nothing.
        Screens.click(action.findViewById(R.id.btnConfirm)!!)
        (popupView(R.id.etEmail) as EditText).setText("")
        Screens.clickInPopup(R.id.btnSaveEmail)
        assertTrue(popupView(R.id.tvEmailError).visibility == View.VISIBLE)
        // isNullOrEmpty holds whether the address has no entry or an empty one.
        assertTrue(backend.outbox["copy@example.com"].isNullOrEmpty())
        (popupView(R.id.etEmail) as EditText).setText("copy@example.com")
        Screens.clickInPopup(R.id.btnSaveEmail)
        assertEquals(1, backend.outbox["copy@example.com"]!!.size)
        // After a valid address gets exactly one mail, the action screen closes.
        assertTrue(action.isFinishing)
    }

    @Test
    fun deleteAccountRemovesUserAndOpensLogin() {
        val settings = open(SettingsActivity::class.java)
        val profile = Screens.clickOpens(settings, settings.findViewById(R.id.miMyProfile)!!)
        val action = Screens.clickOpens(profile, profile.findViewById(R.id.miDeleteAccount)!!)
        Screens.click(action.findViewById(R.id.btnConfirm)!!)
        // users is keyed by e-mail, so a null entry means the account is gone from the backend.
        assertNull(backend.users["ann@example.com"])
        val login = shadowOf(action).nextStartedActivity
        assertEquals("com.app.tgtg.activities.login.LoginActivity", login.component!!.className)
        // The login screen is started with "deleted" set, and the saved access token is cleared.
        assertTrue(login.getBooleanExtra("deleted", false))
        assertNull(UserDataManager.getAccessToken())
    }

    @Test
    fun acceptAllTrackingIsSentAndSaved() {
        val legal = open(LegalActivity::class.java)
        val consent = Screens.clickOpens(legal, legal.findViewById(R.id.legalTrackingConsent)!!)
        Screens.click(consent.findViewById(R.id.btnAcceptAll)!!)
        // Accepting all sets both consents and a consent time in the backend, and the app saves
        // its opted-in state.
        assertTrue(user.basicDataConsent && user.marketingDataConsent)
        assertTrue(user.consentTime > 0)
        assertTrue(AppSettings.getConsentState().optedIn)
    }

    @Test
    fun declinedTrackingIsSavedAndTheAttributionSdkGetsNothingUntilAcceptAll() {
        val legal = open(LegalActivity::class.java)
        // Turning the SDK's debug log on makes it log each event it sends, which attributionSdkGot
        // reads.
        AppsFlyerLib.getInstance().setDebugLog(true)
        val consent = Screens.clickOpens(legal, legal.findViewById(R.id.legalTrackingConsent)!!)
        // The first start defaulted the consent to allowed: the optional tracking switch is on, a tap declines.
        Screens.click(DataBindingUtil.findBinding<TrackingConsentBinding2>(consent.findViewById(R.id.btnAcceptAll)!!)!!.optionalCookiesSwitch)
        // The decline must reach the backend (marketingDataConsent) and the saved settings
        // (marketing).
        assertFalse(user.marketingDataConsent)
        assertFalse(AppSettings.trackingSettings.marketing)
        EventTrackingManager.logEvent(AnalyticsEvent.CORE_LANDING_PRESENTED)
        // While marketing is declined, a logged event must not reach the attribution SDK.
        assertFalse(attributionSdkGot("Core_Landing_Presented"))
        // Reopening consent from the same legal screen and accepting all must turn marketing
        // consent back on, after which the same event does reach the SDK.
        val again = Screens.clickOpens(legal, legal.findViewById(R.id.legalTrackingConsent)!!)
        Screens.click(again.findViewById(R.id.btnAcceptAll)!!)
        assertTrue(user.marketingDataConsent)
        EventTrackingManager.logEvent(AnalyticsEvent.CORE_LANDING_PRESENTED)
        assertTrue(attributionSdkGot("Core_Landing_Presented"))
    }

    /** Whether the attribution SDK took [event] (its debug log names each event it sends). */
    private fun attributionSdkGot(event: String): Boolean {
        // Settles first so event sends queued on the main looper are done before the log is read.
        Screens.settle()
        return ShadowLog.getLogs().any { it.tag.startsWith("AppsFlyer") && it.msg.endsWith("sendTrackingWithEvent: $event") }
    }

    /** From the start, which loads the app settings, the Me tab's legal row. */
    private fun openLegalFromTheMeTab(app: MainApplication): Activity {
        // The cast fails the test if the launcher opens anything but the main screen.
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_more
        Screens.settle()
        return Screens.clickOpens(main, main.findViewById(R.id.miLegal))
    }

    @Test
    fun privacyPolicyOpensWebViewOnSettingsUrl() {
        // From the start, which loads the app settings, and the Me tab's legal row.
        val app = signIn()
        val legal = openLegalFromTheMeTab(app)
        Screens.click(legal.findViewById(R.id.legalPrivacyPolicy)!!)
        val web = shadowOf(legal).nextStartedActivity
        // The expected URL is the backend address without its trailing slash plus /legal/privacy,
        // so the link comes from settings loaded at the start.
        assertEquals("${backend.server.url.trimEnd('/')}/legal/privacy", web.getStringExtra("URL"))
        // The web screen must stay open once it has been started with that URL.
        assertFalse(Screens.follow(web).isFinishing)
    }

    @Test
    fun termsLinkOpensWebViewOnSettingsUrlAndLicencesOpenTheirScreen() {
        val app = signIn()
        val legal = openLegalFromTheMeTab(app)
        Screens.click(legal.findViewById(R.id.legalTerms)!!)
        // The terms link follows the same rule, with /legal/terms.
        assertEquals("${backend.server.url.trimEnd('/')}/legal/terms", shadowOf(legal).nextStartedActivity.getStringExtra("URL"))
        Screens.click(legal.findViewById(R.id.legalLicenses)!!)
        // Licences open the Google Play services open-source licences menu, checked by its class
        // name.
        assertEquals("com.google.android.gms.oss.licenses.OssLicensesMenuActivity",
            shadowOf(legal).nextStartedActivity.component!!.className)
    }
}
