package com.app.tgtg.activities.postpurchase

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import app.sheet.InstagramShareSheet
import org.robolectric.shadows.ShadowDialog
import sharing.SharePlatform
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.bootSignedIn
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.widget.EditText
import app.ui.util.MainActivityLauncher
import com.app.tgtg.activities.main.MainActivity
import app.order.db.UserDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.TestClient

/**
 * Post-purchase: the steps after a paid order, opened as the payment sheet opens them.
 */
@RunWith(RobolectricTestRunner::class)
class PostPurchaseScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** Opens post-purchase for a paid order of a signed-in user, with the extras the payment sheet gives it. */
    private fun open(donation: Boolean, phone: String? = null, manufacture: Boolean = false): Pair<FragmentActivity, NavController> {
        val (app, user) = bootSignedIn(backend)
        if (phone != null) {
            // The backend's user has a phone number and no e-mail address; the app stores that profile as its login does.
            user.email = ""
            user.phone = phone
            UserDataManager.storeUser(runBlocking(Dispatchers.IO) { TestClient(backend, app).api.getUser().getOrThrow() })
        }
        val start = Instant.now()
        val order = backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plusSeconds(3600))
        val screen = Screens.follow(Intent(app, PostPurchaseActivity::class.java).putExtra("RECEIPT_ID", order.id)
            .putExtra("IS_DONATION", donation).putExtra("IS_MANUFACTURE", manufacture)) as FragmentActivity
        return screen to (screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
    }

    @Test
    fun doneOnSuccessAsksAboutOrderEmails() {
        val (screen, steps) = open(donation = false)
        assertEquals(R.id.purchaseSuccessFragment, steps.currentDestination?.id)
        Screens.click(screen.findViewById(R.id.negativeButton))
        Screens.pass()
        // Notifications are on, so the e-mail explanation is the next step the user needs.
        assertEquals(R.id.ralvaNixFragment, steps.currentDestination?.id)
        val shown = Screens.shownTexts(screen)
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.email_order_opt_in_title)))
    }

    /** With notifications off, opens post-purchase as [open] does and leaves the success screen for the notification step. */
    private fun atTheNotificationStep(phone: String? = null): Pair<FragmentActivity, NavController> {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val (screen, steps) = open(donation = false, phone = phone)
        Screens.online()
        Screens.click(screen.findViewById(R.id.negativeButton))
        Screens.pass()
        // Notifications are off (Android 13+), so the notification explanation is the first step the user needs.
        assertEquals(R.id.notificationExplanationFragment, steps.currentDestination?.id)
        return screen to steps
    }

    /** As [atTheNotificationStep], then answers no to the notification step. */
    private fun pastTheNotificationStep(phone: String? = null): Pair<FragmentActivity, NavController> {
        val (screen, steps) = atTheNotificationStep(phone)
        Screens.click(screen.findViewById(R.id.btnNegative))
        Screens.pass()
        return screen to steps
    }

    @Test
    fun withNotificationsOffTheNotificationStepComesFirstAndItsNoMovesOn() {
        val (_, steps) = pastTheNotificationStep()
        assertEquals(R.id.ralvaNixFragment, steps.currentDestination?.id)
    }

    @Test
    fun withNotificationsOffTheNotificationStepsYesAsksThePermissionAndItsGrantTurnsPushOn() {
        val (screen, steps) = atTheNotificationStep()
        Screens.click(screen.findViewById(R.id.btnPositive))
        // The system asks; the user allows.
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Screens.pass()
        assertTrue(backend.users.values.single().pushOptIn)
        assertEquals(R.id.ralvaNixFragment, steps.currentDestination?.id)
    }

    @Test
    fun aDeliveryPurchasesSuccessSkipsTheStepsAndHandsTheReceiptToTheMainScreen() {
        val (screen, steps) = open(donation = false, manufacture = true)
        assertEquals(R.id.purchaseSuccessFragment, steps.currentDestination?.id)
        Screens.click(screen.findViewById(R.id.actionButton))
        Screens.pass()
        val main = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivityLauncher.Action.MNU_PURCHASE_COMPLETE, main.getSerializableExtra("ACTION"))
        assertEquals(backend.orders.values.single().single().id, main.getStringExtra("ID"))
    }

    /** With Instagram on the device, the success screen's Instagram button offers its feed or its story; the feed shares the small image. */
    @Test
    fun instagramButtonOffersTheFeedOrTheStory() {
        for (handler in listOf("ShareHandlerActivity", "StoryShareHandlerActivity")) {
            val component = ComponentName("com.instagram.android", "com.instagram.share.handleractivity.$handler")
            shadowOf(RuntimeEnvironment.getApplication().packageManager).addActivityIfNotPresent(component)
            shadowOf(RuntimeEnvironment.getApplication().packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_SEND, "image/*"))
        }
        val (screen, _) = open(donation = false)
        Screens.click(screen.window.decorView.findViewWithTag(SharePlatform.INSTAGRAM))
        val sheet = ShadowDialog.getLatestDialog() as InstagramShareSheet
        assertEquals(listOf(screen.getString(R.string.purchase_success_shareable_instagram_feed), screen.getString(R.string.purchase_success_shareable_instagram_story)),
            Screens.shownTexts(sheet.window!!.decorView))
        Screens.click(sheet.findViewById(R.id.feedIcon)!!)
        val shared = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString().endsWith("gfx_meals_save_share_small.png"))
    }

    @Test
    fun donationShowsDonationSuccessThenTheEmailStep() {
        val (screen, steps) = open(donation = true)
        assertEquals(R.id.donationSuccessFragment, steps.currentDestination?.id)
        Screens.click(screen.findViewById(R.id.btnContinue))
        Screens.pass()
        assertEquals(R.id.ralvaNixFragment, steps.currentDestination?.id)
    }

    @Test
    fun emailPromptRefusesAnInvalidAddressAndSendsTheConfirmationToAValidOne() {
        val (screen, steps) = open(donation = false)
        Screens.online()
        Screens.click(screen.findViewById(R.id.negativeButton))
        // Yes to order e-mails: the e-mail prompt follows (the explanation also finishes the screen, as its comment says is meant).
        Screens.click(screen.findViewById(R.id.btnPositive))
        Screens.pass(3000)
        assertEquals(R.id.emailPromptFragment, steps.currentDestination?.id)
        val prompt = screen.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment!!.requireView()
        val field = prompt.findViewById<EditText>(R.id.tfEmail)
        field.setText("ann-at-example")
        Screens.click(prompt.findViewById(R.id.btnPositive))
        assertEquals(screen.getString(R.string.generic_err_undefined_error), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.emailPromptFragment, steps.currentDestination?.id)
        field.setText("ann.orders@example.com")
        Screens.click(prompt.findViewById(R.id.btnPositive))
        val mail = backend.outbox["ann.orders@example.com"].orEmpty()
        assertTrue(mail.toString(), mail.single().contains("Bread bag at Corner Bakery"))
    }

    @Test
    fun withNotificationsOffAUserWithAPhoneNumberIsAskedForItAndTheNumberEnteredUpdatesTheUser() {
        val (screen, steps) = pastTheNotificationStep(phone = "7700900111")
        // No e-mail address: the e-mail steps are passed over and the phone explanation follows the notification step.
        assertEquals(R.id.phoneExplanationFragment, steps.currentDestination?.id)
        Screens.click(screen.findViewById(R.id.btnPositive))
        Screens.pass()
        assertEquals(R.id.drareFenFragment, steps.currentDestination?.id)
        val prompt = screen.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment!!.requireView()
        // The country code starts at the backend's suggestion for the user's country.
        assertEquals("+44", prompt.findViewById<EditText>(R.id.etPhonePrefix).text.toString())
        prompt.findViewById<EditText>(R.id.etPhoneNumber).setText("7700900222")
        Screens.click(prompt.findViewById(R.id.btnNegative))
        Screens.pass()
        assertEquals("7700900222", backend.users.values.single().phone)
        assertEquals("+44", backend.users.values.single().phoneCountryCode)
        // That was the last step: the main screen takes over, told that a purchase completed.
        val main = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(MainActivityLauncher.Action.PURCHASE_COMPLETE, main.getSerializableExtra("ACTION"))
    }
}
