package com.app.tgtg.activities.login

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.content.DialogInterface
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.onboarding.OnboardingActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.bootApp
import com.app.tgtg.services.user.AuthPolling
import com.google.android.gms.auth.api.signin.internal.SignInStandIn
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Log in and sign up by e-mail: from onboarding to the landing buttons, the e-mail screen, (for a
 * new address) the terms screen with its country, and the PIN code that the stand-in mailed (or its
 * link, opened on this device or, through the code screen's polling, on another).
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Before
    fun signedOut() {
        UserDataManager.storeTokens(null, null, null)
        UserDataManager.storeUser(null)
        AppSettings.currentUserId = null
    }

    /** The screen that [activity] started last, started in turn. */
    private fun next(activity: Activity, expected: Class<out Activity>): Activity {
        val started = shadowOf(activity).nextStartedActivity
        assertNotNull("${activity.javaClass.simpleName} started no screen (${ShadowToast.getTextOfLatestToast()})", started)
        assertEquals(expected.name, started.component!!.className)
        return Screens.follow(started)
    }

    /** Onboarding's last button → the landing with its login buttons. */
    private fun landing(): Activity {
        val app = bootApp(backend)
        // The device is online (the e-mail screen checks before it sends).
        Screens.online()
        val onboarding = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertEquals(OnboardingActivity::class.java, onboarding.javaClass)
        onboarding.findViewById<android.view.View>(R.id.thirdButton).performClick()
        Screens.settle(200)
        return next(onboarding, LoginActivity::class.java)
    }

    /** Onboarding's last button → landing → e-mail button (accepting the terms dialog) → e-mail screen. */
    private fun emailScreen(): Activity {
        val landing = landing()
        landing.findViewById<android.view.View>(R.id.btnEmail).performClick()
        Screens.settle(200)
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        Screens.settle(200)
        return next(landing, EmailAccessActivity::class.java)
    }

    /** Enters the PIN from the stand-in's latest mail to [email] and returns the screen that follows. */
    /** A new address on the e-mail screen → terms accepted → sign up → the code screen. */
    private fun signUpToCodeScreen(email: String): Activity {
        val emailScreen = emailScreen()
        emailScreen.findViewById<EditText>(R.id.etEmail).setText(email)
        emailScreen.findViewById<android.view.View>(R.id.btnContinue).performClick()
        Screens.settle()
        val terms = next(emailScreen, TermsAccessActivity::class.java)
        (terms.findViewById<android.view.ViewGroup>(R.id.termsView).getChildAt(0) as android.widget.CheckBox).performClick()
        terms.findViewById<android.view.View>(R.id.btnSignup).performClick()
        Screens.settle()
        return next(terms, EmailCodeAccessActivity::class.java)
    }

    /** A known address on the e-mail screen → the code screen, its polling started. */
    private fun logInToCodeScreen(email: String): Activity {
        val emailScreen = emailScreen()
        emailScreen.findViewById<EditText>(R.id.etEmail).setText(email)
        emailScreen.findViewById<android.view.View>(R.id.btnContinue).performClick()
        Screens.settle()
        return next(emailScreen, EmailCodeAccessActivity::class.java)
    }

    private fun enterPin(codeScreen: Activity, email: String): Activity {
        val pin = backend.outbox.getValue(email).last().split(" ")[1]
        val code = codeScreen.findViewById<EditText>(R.id.etCode)
        code.setText(pin)
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Screens.settle()
        return next(codeScreen, MainActivity::class.java)
    }

    @Test
    fun emailLoginWithPinReachesMain() {
        backend.addUser("bob@example.com", "Bob")
        val emailScreen = emailScreen()
        emailScreen.findViewById<EditText>(R.id.etEmail).setText("bob@example.com")
        emailScreen.findViewById<android.view.View>(R.id.btnContinue).performClick()
        Screens.settle()
        val codeScreen = next(emailScreen, EmailCodeAccessActivity::class.java)
        val main = enterPin(codeScreen, "bob@example.com")
        assertEquals(MainActivity::class.java, main.javaClass)
        assertNotNull(UserDataManager.getAccessToken())
        assertEquals("bob@example.com", UserDataManager.getUserData()?.email)
    }

    /**
     * Google: the landing's Google button (Play services present), past the terms dialog, shows the terms sheet, whose
     * continue starts the SDK's sign-in intent; Google's sign-in screen answers it for the account picked there (the
     * account with its ID token), and the token's known user is logged in.
     */
    @Test
    fun googleSignInLogsTheTokensUserIn() {
        backend.addUser("hal@example.com", "Hal")
        val landing = landing() as LoginActivity
        Screens.click(landing.findViewById(R.id.btnGoogle))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(200)
        val sheet = landing.supportFragmentManager.findFragmentByTag("TERMS")!!.requireView()
        (sheet.findViewById<android.view.ViewGroup>(R.id.termsView).getChildAt(0) as android.widget.CheckBox).performClick()
        Screens.click(sheet.findViewById(R.id.btnContinue))
        val signIn = shadowOf(landing).nextStartedActivityForResult
        // The SDK's sign-in activity, started for the app's request code.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.intent.component!!.className)
        assertEquals(4321, signIn.requestCode)
        shadowOf(landing).receiveResult(signIn.intent, Activity.RESULT_OK, SignInStandIn.answer(signIn.intent, "hal@example.com", "Hal"))
        Screens.settle()
        assertEquals(MainActivity::class.java, next(landing, MainActivity::class.java).javaClass)
        assertEquals("hal@example.com", UserDataManager.getUserData()?.email)
        assertNotNull(UserDataManager.getAccessToken())
    }

    @Test
    fun wrongPinShowsTheErrorAndStaysOnTheCodeScreen() {
        backend.addUser("fay@example.com", "Fay")
        val codeScreen = logInToCodeScreen("fay@example.com") as EmailCodeAccessActivity
        // The stand-in's PINs have six digits from 100000 up: this one is never right.
        codeScreen.binding!!.etCode.setText("000000")
        codeScreen.binding!!.etCode.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Screens.settle()
        assertEquals(codeScreen.getString(R.string.generic_err_undefined_error), ShadowToast.getTextOfLatestToast())
        assertFalse(codeScreen.binding!!.loadingView.isShown)
        assertNull(shadowOf(codeScreen).nextStartedActivity)
        assertFalse(codeScreen.isFinishing)
        assertNull(UserDataManager.getAccessToken())
    }

    @Test
    fun linkOpenedOnAnotherDeviceLogsInThroughThePolling() {
        backend.addUser("gus@example.com", "Gus")
        val codeScreen = logInToCodeScreen("gus@example.com")
        // The user opens the mail's link on another device: its browser calls the backend, not this app.
        val link = URL(backend.outbox.getValue("gus@example.com").last().split(" ")[3])
        assertEquals(200, (link.openConnection() as HttpURLConnection).responseCode)
        // The code screen's polling asks again within its interval and finishes the login.
        Screens.settle(AuthPolling.POLL_INTERVAL_MILLIS + 2000)
        assertEquals(MainActivity::class.java, next(codeScreen, MainActivity::class.java).javaClass)
        assertEquals("gus@example.com", UserDataManager.getUserData()?.email)
    }

    @Test
    fun newEmailSignsUpThroughTermsAndCountry() {
        val codeScreen = signUpToCodeScreen("cleo@example.com")
        enterPin(codeScreen, "cleo@example.com")
        assertNotNull(backend.users["cleo@example.com"])
        assertNotNull(UserDataManager.getAccessToken())
    }

    @Test
    fun magicLinkFromMailLogsIn() {
        backend.addUser("dan@example.com", "Dan")
        val emailScreen = emailScreen()
        emailScreen.findViewById<EditText>(R.id.etEmail).setText("dan@example.com")
        emailScreen.findViewById<android.view.View>(R.id.btnContinue).performClick()
        Screens.settle()
        next(emailScreen, EmailCodeAccessActivity::class.java)
        // The user taps the link in the mail on this device: the system opens the app's link entry with its token.
        val token = backend.outbox.getValue("dan@example.com").last().split(" ")[5]
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://login/accept/dan@example.com/$token"))
        val target = emailScreen.packageManager.resolveActivity(link, 0)!!.activityInfo
        val main = Screens.follow(link.setClassName(target.packageName, target.name))
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals("dan@example.com", UserDataManager.getUserData()?.email)
    }

    @Test
    fun signUpWithNotificationsOffAsksOptInFirst() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val codeScreen = signUpToCodeScreen("eve@example.com")
        val code = codeScreen.findViewById<EditText>(R.id.etCode)
        code.setText(backend.outbox.getValue("eve@example.com").last().split(" ")[1])
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Screens.settle()
        val optIn = next(codeScreen, OptInActivity::class.java) as OptInActivity
        val texts = Screens.shownTexts(optIn)
        assertTrue(texts.toString(), optIn.getString(R.string.opt_in_push_title) in texts)
        optIn.binding.negativeButton.performClick()
        Screens.settle()
        assertEquals(MainActivity::class.java, next(optIn, MainActivity::class.java).javaClass)
        assertEquals(false, UserDataManager.getUserData()?.wantsPushNotifications)
    }
}
