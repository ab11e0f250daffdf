package com.app.tgtg.activities.login

import com.app.tgtg.activities.webview.WebViewActivity
import android.webkit.WebView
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
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.bootApp
import com.app.tgtg.services.user.AuthPolling
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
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
import org.robolectric.Robolectric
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

    /** Onboarding's last button → the landing with its login buttons (the app started from [link], if given). */
    private fun landing(link: String? = null): Activity {
        val app = bootApp(backend)
        // The device is online (the e-mail screen checks before it sends).
        Screens.online()
        val start = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(app.packageName) }
            ?.let { it.setClassName(app.packageName, app.packageManager.resolveActivity(it, 0)!!.activityInfo.name) }
        val onboarding = Screens.follow(start ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertEquals(OnboardingActivity::class.java, onboarding.javaClass)
        // The user pages on to the last page and taps its button.
        repeat(3) { Screens.click(onboarding.findViewById(R.id.secondButton)) }
        Screens.click(onboarding.findViewById(R.id.thirdButton))
        return next(onboarding, LoginActivity::class.java)
    }

    /** Onboarding's last button → landing → e-mail button (accepting the terms dialog) → e-mail screen. */
    private fun emailScreen(link: String? = null): Activity {
        val landing = landing(link)
        Screens.click(landing.findViewById(R.id.btnEmail))
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.let(Screens::click)
        return next(landing, EmailAccessActivity::class.java)
    }

    /** A new address on the e-mail screen → its terms screen. */
    private fun termsScreen(email: String, link: String? = null): Activity {
        val emailScreen = emailScreen(link)
        emailScreen.findViewById<EditText>(R.id.etEmail).setText(email)
        Screens.click(emailScreen.findViewById(R.id.btnContinue))
        return next(emailScreen, TermsAccessActivity::class.java)
    }

    /** A new address on the e-mail screen → terms accepted → sign up → the code screen. */
    private fun signUpToCodeScreen(email: String, link: String? = null): Activity {
        val terms = termsScreen(email, link)
        Screens.click(terms.findViewById<android.view.ViewGroup>(R.id.termsView).getChildAt(0) as android.widget.CheckBox)
        Screens.click(terms.findViewById(R.id.btnSignup))
        return next(terms, EmailCodeAccessActivity::class.java)
    }

    /** A known address on the e-mail screen → the code screen, its polling started. */
    private fun logInToCodeScreen(email: String): Activity {
        val emailScreen = emailScreen()
        emailScreen.findViewById<EditText>(R.id.etEmail).setText(email)
        Screens.click(emailScreen.findViewById(R.id.btnContinue))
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
        Screens.click(emailScreen.findViewById(R.id.btnContinue))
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
        val landing = googleSignIn("hal@example.com", "Hal")
        assertEquals(MainActivity::class.java, next(landing, MainActivity::class.java).javaClass)
        assertEquals("hal@example.com", UserDataManager.getUserData()?.email)
        assertNotNull(UserDataManager.getAccessToken())
    }

    /** Taps the landing's Google button through the terms dialog and sheet; Google's sign-in screen answers [email]. */
    private fun googleSignIn(email: String, name: String): LoginActivity {
        val landing = landing() as LoginActivity
        Screens.click(landing.findViewById(R.id.btnGoogle))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(200)
        continueOnTermsSheet(landing)
        val signIn = shadowOf(landing).nextStartedActivityForResult
        // The SDK's sign-in activity, started for the app's request code.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.intent.component!!.className)
        assertEquals(4321, signIn.requestCode)
        shadowOf(landing).receiveResult(signIn.intent, Activity.RESULT_OK, SignInStandIn.answer(signIn.intent, email, name))
        Screens.settle()
        return landing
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
        Screens.click(emailScreen.findViewById(R.id.btnContinue))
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
        Screens.click(optIn.binding.negativeButton)
        assertEquals(MainActivity::class.java, next(optIn, MainActivity::class.java).javaClass)
        assertEquals(false, UserDataManager.getUserData()?.wantsPushNotifications)
    }

    /** The sign-up terms screen's privacy link opens the selected country's privacy page in the app's web view. */
    @Test
    fun termsPrivacyLinkOpensTheCountrysPage() {
        val terms = termsScreen("fay@example.com")
        val text = terms.findViewById<android.view.ViewGroup>(R.id.termsView).getChildAt(1) as android.widget.TextView
        val links = text.text as android.text.Spanned
        links.getSpans(0, links.length, android.text.style.ClickableSpan::class.java)
            .first { links.substring(links.getSpanStart(it), links.getSpanEnd(it)) == "privacy policy" }.onClick(text)
        val page = shadowOf(next(terms, WebViewActivity::class.java).findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(page, URL(page).readText().contains("Privacy policy (${java.util.Locale.getDefault().displayCountry})"))
    }

    /** A new user's landing: the terms dialog's links open the terms and the privacy page, from the app settings the start fetched. */
    @Test
    fun theLandingsTermsDialogLinksOpenThePages() {
        app.order.db.AppSettingsManager.instance.settings = null // a fresh install has none stored
        val landing = landing()
        Screens.click(landing.findViewById(R.id.btnGoogle))
        val text = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)!!
        val links = text.text as android.text.Spanned
        val pages = links.getSpans(0, links.length, android.text.style.ClickableSpan::class.java).map {
            it.onClick(text)
            URL(shadowOf(landing).nextStartedActivity.dataString).readText()
        }
        assertTrue(pages.toString(), pages.size == 2 && "Terms and conditions" in pages[0] && "Privacy policy" in pages[1])
    }

    /** The terms sheet that a third-party login shows: its consent checked, continue tapped. */
    private fun continueOnTermsSheet(landing: LoginActivity) {
        val sheet = landing.supportFragmentManager.findFragmentByTag("TERMS")!!.requireView()
        (sheet.findViewById<android.view.ViewGroup>(R.id.termsView).getChildAt(0) as android.widget.CheckBox).performClick()
        Screens.click(sheet.findViewById(R.id.btnContinue))
    }

    /** A Google account the backend doesn't know: its FAILED_LOGIN answer makes the app sign it up. */
    @Test
    fun googleAccountTheBackendDoesNotKnowSignsUp() {
        val landing = googleSignIn("kim@example.com", "Kim")
        assertEquals(MainActivity::class.java, next(landing, MainActivity::class.java).javaClass)
        assertEquals("Kim", backend.users["kim@example.com"]?.name)
        assertEquals("kim@example.com", UserDataManager.getUserData()?.email)
    }

    /**
     * Facebook: the landing's button (its terms dialog accepted) and the terms sheet's continue start the SDK's
     * log-in activity; its answer carries the access token that Facebook's side issued for [name], [email].
     */
    private fun facebookLogIn(name: String, email: String): Activity {
        val landing = landing() as LoginActivity
        // A device starts the SDK through the provider the manifest declares when the app's process starts; this
        // host starts no providers.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${landing.packageName}.FacebookInitProvider")
        Screens.click(landing.findViewById(R.id.btnFacebook))
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        Screens.settle(200)
        continueOnTermsSheet(landing)
        val logIn = shadowOf(landing).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, logIn.intent.component!!.className)
        val request = logIn.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!
            .getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        val token = AccessToken(backend.facebookToken(name, email), request.applicationId, "1001", request.permissions,
            null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        shadowOf(landing).receiveResult(logIn.intent, Activity.RESULT_OK,
            Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
        Screens.settle()
        return next(landing, MainActivity::class.java)
    }

    @Test
    fun facebookLogInOfAKnownAccountReachesMain() {
        backend.addUser("ivy@example.com", "Ivy")
        assertEquals(MainActivity::class.java, facebookLogIn("Ivy", "ivy@example.com").javaClass)
        assertEquals("ivy@example.com", UserDataManager.getUserData()?.email)
        assertNotNull(UserDataManager.getAccessToken())
    }

    @Test
    fun facebookLogInOfAnUnknownAccountSignsUp() {
        assertEquals(MainActivity::class.java, facebookLogIn("Jo", "jo@example.com").javaClass)
        assertEquals("Jo", backend.users["jo@example.com"]?.name)
        assertEquals("jo@example.com", UserDataManager.getUserData()?.email)
    }

    /** Continue tapped again and again: the backend refuses a fourth open request, and the screen says so. */
    @Test
    fun tooManyEmailLoginRequestsShowTheirMessage() {
        backend.addUser("lea@example.com", "Lea")
        val emailScreen = emailScreen()
        emailScreen.findViewById<EditText>(R.id.etEmail).setText("lea@example.com")
        repeat(4) { Screens.click(emailScreen.findViewById(R.id.btnContinue)) }
        assertEquals(emailScreen.getString(R.string.email_access_too_many_requests), ShadowToast.getTextOfLatestToast())
    }

    /**
     * A partner's staff sign in at the partner's own page: the web view opens it for the address, the page (fetched
     * as the web view would) redirects back to the app with a one-time token, and the web view hands that to the app's
     * deep-link screen, whose splash signs them in. Signed out, the same link again is refused.
     */
    @Test
    fun aPartnersStaffSignInAtThePartnersPage() {
        val emailScreen = emailScreen()
        emailScreen.findViewById<EditText>(R.id.etEmail).setText("pia@partner.example")
        var link: Uri? = null
        fun partnerPage(): Activity {
            Screens.click(emailScreen.findViewById(R.id.btnContinue))
            val web = next(emailScreen, WebViewActivity::class.java)
            val page = URL(shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl).openConnection() as HttpURLConnection
            page.instanceFollowRedirects = false
            link = link ?: Uri.parse(page.getHeaderField("Location"))
            val redirect = object : android.webkit.WebResourceRequest {
                override fun getUrl() = link
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            val webView = web.findViewById<WebView>(R.id.webView)
            assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect))
            return Screens.follow(shadowOf(web).nextStartedActivity)
        }
        assertEquals(MainActivity::class.java, partnerPage().javaClass)
        assertEquals("pia@partner.example", UserDataManager.getUserData()?.email)
        signedOut()
        assertEquals(LoginActivity::class.java, partnerPage().javaClass)
        assertEquals(emailScreen.getString(R.string.generic_err_undefined_error), ShadowToast.getTextOfLatestToast())
    }

    /** A campaign link opened signed out: once signed up, the main screen opens the voucher form with its code. */
    @Test
    fun aCampaignCodeOpenedSignedOutIsOfferedAfterSignUp() {
        val codeScreen = signUpToCodeScreen("max@example.com", "exampleapp://campaign/code/WELCOME5")
        val code = codeScreen.findViewById<EditText>(R.id.etCode)
        code.setText(backend.outbox.getValue("max@example.com").last().split(" ")[1])
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Screens.settle()
        // The main screen opens (the start of the screen it opens is checked, so it is not followed past).
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(codeScreen).nextStartedActivity).setup().get()
        val voucher = next(main, AddVoucherActivity::class.java) as AddVoucherActivity
        assertEquals("WELCOME5", voucher.binding.inputField.text.toString())
        assertTrue(voucher.viewModel.isOnboarding)
    }

    /** A store's staff (an address at the store's web domain) sign up without a code: the terms' sign-up opens the main screen. */
    @Test
    fun aStoresStaffSignUpWithoutACode() {
        val terms = termsScreen("kai@bakery.example")
        Screens.click(terms.findViewById<android.view.ViewGroup>(R.id.termsView).getChildAt(0) as android.widget.CheckBox)
        Screens.click(terms.findViewById(R.id.btnSignup))
        next(terms, MainActivity::class.java)
        assertEquals("kai@bakery.example", UserDataManager.getUserData()?.email)
    }
}
