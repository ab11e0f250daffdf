/*
 * Drives the Me tab's settings screens under Robolectric against a BackendStub, with each test
 * signing a fresh user in through openSettings. Each test clicks through rows with the Screens
 * helpers, then checks both what the screens show and what the stub recorded for the user, such as
 * its name, pending email, reminder days, vouchers, saved cards and outbox. The stub is started
 * when the test instance is built and stopped in stop(). The user field is only set inside
 * openSettings, so every test that reads it calls openSettings first.
 */
package com.app.tgtg.activities.tabmorestuff.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmorestuff.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.unlock.UnlockSelsaVioActivity
import com.app.tgtg.bootApp
import network.TestClient
import androidx.test.platform.app.InstrumentationRegistry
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

/**
 * The settings menu of the Me tab and the screens its rows open, run against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own started stub,
     * which stop() shuts down afterwards.
     */
    private val backend = BackendStub().start()
    /**
     * Reading this before openSettings has run throws UninitializedPropertyAccessException.
     */
    private lateinit var user: BackendStub.User

    @After
    fun stop() = backend.stop()

    /** Signs Ann in and opens the settings menu as the Me tab's settings row does. */
    private fun openSettings(): Activity {
        // Clears the stored user and current user id before booting, so the app starts signed out
        // whatever an earlier test in the same process left in these objects.
        UserDataManager.storeUser(null)
        AppSettings.currentUserId = null
        val app = bootApp(backend)
        // Keeps the stub's record of Ann, whose fields the tests read directly to see what the
        // screens sent.
        user = TestClient(backend, app).signInWithProfile("ann@example.com", "Ann")
        Screens.online()
        return Screens.follow(Intent(app, SettingsActivity::class.java))
    }

    /**
     * The non-null assertion makes a missing view fail here, at the lookup, instead of later at
     * the click.
     */
    private fun Activity.row(id: Int): View = findViewById(id)!!

    /** The profile's row [rowId] opens its edit screen, as the user goes there from settings. */
    private fun editData(settings: Activity, rowId: Int): EditDataActivity {
        // Opens the profile screen first, so the edit screen is reached by the same two clicks a
        // user makes; the cast fails with ClassCastException if the row opens another activity.
        val profile = Screens.clickOpens(settings, settings.row(R.id.miMyProfile))
        return Screens.clickOpens(profile, profile.row(rowId)) as EditDataActivity
    }

    /**
     * The new name must both reach the stub and appear on a freshly opened profile screen; the
     * assertion message lists every shown text, so a failure shows what was on screen.
     */
    @Test
    fun editNameReachesBackendAndProfileShowsIt() {
        val settings = openSettings()
        val edit = editData(settings, R.id.miName)
        edit.binding.firstInput.setText("Annie")
        Screens.click(edit.binding.toolBar.primaryButton)
        assertEquals("Annie", user.name)
        val again = Screens.clickOpens(settings, settings.row(R.id.miMyProfile))
        assertTrue(Screens.shownTexts(again).toString(), "Annie" in Screens.shownTexts(again))
    }

    @Test
    fun emailChangeShowsTheVerifyStateAndResendSendsTheLinkAgain() {
        val settings = openSettings()
        val edit = editData(settings, R.id.miEmail)
        edit.binding.emailInput.setText("ann.new@example.com")
        Screens.click(edit.binding.submitBtn)
        // Submitting stores the new address as pending, not as the account's email.
        assertEquals("ann.new@example.com", user.pendingEmail)
        assertTrue(edit.binding.verifyEmailLayout.isShown)
        assertTrue(edit.binding.verifyEmailDescription.text.contains("ann.new@example.com"))
        Screens.click(edit.binding.verifyEmailBtn)
        assertEquals("ann.new@example.com", user.pendingEmail)
        // Two confirm mails to the new address: one from the submit and one from the resend, while
        // the pending address stays the same.
        assertEquals(2, backend.outbox.getValue("ann.new@example.com").count { it.startsWith("Confirm link") })
    }

    @Test
    fun unverifiedAddressResendSendsTheWelcomeMail() {
        val settings = openSettings()
        // Set after sign-in but before the edit screen opens, so that screen loads the unverified
        // state.
        user.emailVerified = false
        val edit = editData(settings, R.id.miEmail)
        assertTrue(edit.binding.verifyEmailDescription.text.contains("ann@example.com"))
        Screens.click(edit.binding.verifyEmailBtn)
        assertEquals(listOf("Verify your address ann@example.com"),
            backend.outbox.getValue("ann@example.com").filter { it.startsWith("Verify") })
        // With no pending change, the resend sends exactly one verify mail to the current address
        // and leaves pendingEmail null.
        assertNull(user.pendingEmail)
    }

    @Test
    fun notificationDayIsSavedAtBackend() {
        val settings = openSettings()
        val screen = Screens.clickOpens(settings, settings.row(R.id.miNotificationSettings)) as NotificationSettingsActivity
        // The first day view in llWeekDays is the one the assertion expects to be saved as MONDAY;
        // nothing reaches the stub until saveButton is clicked.
        Screens.click((screen.binding.llWeekDays.getChildAt(0) as DailyReminderSelectorView).binding.root)
        Screens.click(screen.binding.saveButton)
        assertEquals(listOf("MONDAY"), user.reminderDays)
    }

    @Test
    fun voucherCodeAddsVoucherAndWrongCodeShowsError() {
        val settings = openSettings()
        val payment = Screens.clickOpens(settings, settings.row(R.id.miPaymentMethods))
        val add = Screens.clickOpens(payment, payment.row(R.id.clAddVoucher)) as AddVoucherActivity
        add.binding.inputField.setText("NOPE")
        Screens.click(add.binding.actionButton)
        assertTrue(add.binding.messageText.isShown)
        // A wrong code keeps the add screen open with the error text visible.
        assertEquals("Please enter a valid voucher code.", add.binding.messageText.text.toString())
        add.binding.inputField.setText("welcome5")
        Screens.click(add.binding.actionButton)
        // The code was typed as "welcome5" but is recorded in upper case.
        assertEquals(listOf("WELCOME5"), user.addedVouchers)
        // The add screen closed: the payment screen comes back to the front and lists the voucher.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(payment); callActivityOnResume(payment) }
        // Lets the reload started by the resume finish before the payment screen's texts are read.
        Screens.settle()
        assertTrue(Screens.shownTexts(payment).toString(), "Welcome voucher" in Screens.shownTexts(payment))
    }

    @Test
    fun savedCardIsListedAndDeleted() {
        val settings = openSettings()
        // Added after sign-in but before the payment screen opens, so that screen's first load
        // includes the card.
        backend.addSavedCard(user, "•••• 4242")
        val payment = Screens.clickOpens(settings, settings.row(R.id.miPaymentMethods))
        assertTrue(Screens.shownTexts(payment).toString(), "•••• 4242" in Screens.shownTexts(payment))
        Screens.click(payment.findViewById(R.id.tvDelete)!!)
        // The delete only happens after the confirm dialog's positive button is clicked.
        Screens.clickInPopup(R.id.btnPositive)
        // Passes whether the stub removed the user's entry or left it empty.
        assertTrue(backend.savedCards[user.id].isNullOrEmpty())
        assertFalse(Screens.shownTexts(payment).toString(), "•••• 4242" in Screens.shownTexts(payment))
    }

    @Test
    fun hiddenStoreUnlocksWithItsCode() {
        val settings = openSettings()
        val stores = Screens.clickOpens(settings, settings.row(R.id.miUnlockedStores))
        assertEquals(SolbeNiaActivity::class.java, stores.javaClass)
        // On the stores screen, retryButton is the control that opens the unlock screen; comparing
        // javaClass demands the exact activity class.
        val unlock = Screens.clickOpens(stores, stores.findViewById(R.id.retryButton)!!)
        assertEquals(UnlockSelsaVioActivity::class.java, unlock.javaClass)
        unlock.findViewById<EditText>(R.id.textField)!!.setText("SECRET1")
        Screens.click(unlock.findViewById(R.id.btnContinue)!!)
        assertEquals(listOf("SECRET1"), user.unlockedStores)
    }

    /** With the server out of reach, the hidden stores screen leaves its loading for the unlock button. */
    @Test
    fun hiddenStoresOutOfReachOfferTheUnlockButton() {
        val settings = openSettings()
        // Set after openSettings, so sign-in has already succeeded and only the stores load fails.
        backend.unreachable = true
        val stores = Screens.clickOpens(settings, settings.row(R.id.miUnlockedStores))
        Screens.pass()
        // Both visibilities are compared as one list, so a failure shows the loading view's and
        // the button's states together.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.loadingView, R.id.retryButton).map { stores.findViewById<View>(it)!!.visibility })
    }

    @Test
    fun logoutClearsUserAndOpensLogin() {
        val settings = openSettings()
        Screens.click(settings.row(R.id.miLogout))
        Screens.clickInPopup(R.id.btnPositive)
        assertNull(UserDataManager.getAccessToken())
        // The login start may be recorded on the settings activity or on the application, so the
        // application's shadow is checked when the activity's has none.
        val started = shadowOf(settings).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.app.tgtg.activities.login.LoginActivity", started.component!!.className)
    }
}

