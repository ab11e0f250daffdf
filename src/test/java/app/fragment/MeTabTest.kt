/*
 * Tests the main screen's Me tab and the screens its menu rows open, against BackendStub. meTab
 * resets the stored user, boots the app and signs in a profile. It then optionally sets loyalty
 * stamps and stores the refetched user, adds two saved bags, follows the launcher's screen and
 * selects the Me tab. It also keeps the signed-in user in user for later checks. Some tests start
 * from Screens.startSignedIn or bootSignedIn instead and tap the tab themselves.
 * Screens.clickOpens taps a view and returns the activity it starts, so a test can follow rows
 * into their screens and check the views there and the stub's records.
 */
package app.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.bootApp
import com.app.tgtg.activities.tabmorestuff.impact.telvarex.TelvaRexActivity
import com.app.tgtg.customview.MenuItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import network.TestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.widget.EditText
import app.mystore.MyStoreFragment
import com.app.tgtg.activities.tabmorestuff.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmorestuff.loyaltycard.LoyaltyStampView
import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Me tab of the main screen and the screens its menu opens. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** Signs in a user who saved two bags (each 12.00 worth, paid 4.00) and opens the Me tab. */
    private lateinit var user: BackendStub.User

    private fun meTab(stamps: Int? = null): FragmentActivity {
        UserDataManager.storeUser(null)
        AppSettings.currentUserId = null
        val app = bootApp(backend)
        val client = TestClient(backend, app)
        user = client.signInWithProfile("mia@example.com", "Mia")
        if (stamps != null) {
            // The stamps are set on the stub's user, then the user is fetched again and stored
            // through UserDataManager, so the locally stored user carries the new count.
            user.loyaltyStamps = stamps
            UserDataManager.storeUser(runBlocking(Dispatchers.IO) { client.api.getUser().getOrThrow() })
        }
        // Adds two SavedBag records, each worth 1200 with 400 paid. The tab should show 2 bags and
        // a saving of 2 × (1200 − 400) = 1600, shown as 16.00.
        repeat(2) { user.savedBags += BackendStub.SavedBag(2026, 12, 1200, 400) }
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as FragmentActivity
        // Setting selectedItemId switches tabs, and settle lets the tab's view load before the
        // checks.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_more
        Screens.settle()
        return main
    }

    @Test
    fun meTabShowsTheImpactAndMoneySavedOpensWithTheSameFigure() {
        val main = meTab()
        assertTrue(main.supportFragmentManager.fragments.any { it is MoreStuffFragment && it.isVisible })
        println(Screens.shownTexts(main))
        assertEquals("2", main.findViewById<MenuItemView>(R.id.miBagsSaved).value)
        val saved = main.findViewById<MenuItemView>(R.id.miTelvaRex)
        assertTrue(saved.value!!, saved.value!!.contains("16.00"))
        val moneySaved = Screens.clickOpens(main, saved) as TelvaRexActivity
        // The money-saved screen's total must match the Me tab row value it was opened from.
        assertEquals(saved.value, moneySaved.binding.bottomNav.totalNumber.text.toString())
        // A month's card: the month, then one row per figure, each label beside its value.
        val card = moneySaved.binding.rvTelvaRex.getChildAt(0)
        val texts = Screens.shownTexts(card)
        assertTrue(texts.toString(), texts.containsAll(listOf("Bags saved", "Original value", "Paid", "Saved")))
        // Reads each view's y position on screen. distinct().sorted() equals the list only when
        // the rows stand in this order with no two on the same line.
        val tops = listOf(R.id.tvMonth, R.id.tvMagicBagsSaved, R.id.tvOriginalValue, R.id.tvPaidValue, R.id.tvTelvaRex)
            .map { IntArray(2).apply(card.findViewById<android.view.View>(it)::getLocationOnScreen)[1] }
        assertEquals(tops.distinct().sorted(), tops)
        val label = IntArray(2).apply(card.findViewById<android.view.View>(R.id.tvPaidValue)::getLocationOnScreen)
        val value = IntArray(2).apply(card.findViewById<android.view.View>(R.id.tvPaidValueAmount)::getLocationOnScreen)
        // The paid amount must sit to the right of its label.
        assertTrue(value[0] > label[0])
    }

    @Test
    fun inviteFriendsSharesALinkCarryingTheUsersCoupon() {
        val main = meTab()
        val invite = Screens.clickOpens(main, main.findViewById(R.id.miInviteFriend))
        // The expected coupon is FRIEND-, then the first six characters of the user's id in upper
        // case, then 1.
        val code = "FRIEND-" + user.id.take(6).uppercase() + "1"
        var row: View = Screens.findText(invite.window.decorView, code)!!
        // Walks up from the code's text view to the nearest ancestor that contains the action
        // button.
        while (row.findViewById<View>(R.id.actionButton) == null) row = row.parent as View
        Screens.click(row.findViewById(R.id.actionButton))
        val chooser = shadowOf(invite).nextStartedActivity
        // The share chooser wraps the real intent in EXTRA_INTENT, and that intent's EXTRA_TEXT is
        // the shared message.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        println(shared)
        assertTrue(shared, shared.contains(code) && shared.contains("campaign/code/$code"))
    }

    @Test
    fun loyaltyCardShowsTheStampsAndItsInfo() {
        val card = meTab(stamps = 3).findViewById<LoyaltyCardView>(R.id.cvLoyaltyCard)
        assertTrue(card.isShown)
        // Reads the first ten children of the stamps box as stamps. With 3 stamps, the first three
        // show a star and the other seven do not.
        val stars = (0 until 10).map { (card.bindingNormal.stampsBox.getChildAt(it) as LoyaltyStampView).bindingNormal.starImage.isShown }
        assertEquals(List(3) { true } + List(7) { false }, stars)
        Screens.click(card.bindingNormal.infoIcon)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The info icon opens a dialog, and the latest dialog must show the voucher explanation.
        assertTrue(Screens.shownTexts(dialog.window!!.decorView).toString(), "Collect all stamps and get a voucher worth £5" in Screens.shownTexts(dialog.window!!.decorView))
    }

    @Test
    fun storeSignUpRefusesAnEmptyNameAndSendsTheCompleteFormThenOpensMyStore() {
        val main = meTab()
        val signup = Screens.clickOpens(main, main.findViewById(R.id.miStoreLogin)) as StoreSignupActivity
        // Next starts disabled because the name field is empty.
        assertFalse(signup.findViewById<View>(R.id.btnNext).isEnabled)
        signup.findViewById<EditText>(R.id.nameEditField).setText("Mia's Deli")
        Screens.click(signup.findViewById(R.id.btnNext))
        Screens.click(signup.findViewById(R.id.button))
        signup.findViewById<EditText>(R.id.countryCodeEditField).setText("44")
        signup.findViewById<EditText>(R.id.phoneEditField).setText("2000 0000")
        Screens.click(signup.findViewById(R.id.btnNext))
        Screens.click(signup.findViewById(R.id.button))
        Screens.clickInPopup(R.id.btnPositive)
        // The country code 44 typed above is saved at the stub as GB, next to the phone number as
        // typed.
        assertEquals("2000 0000" to "GB", user.phone to user.phoneCountryCode)
        val store = Screens.follow(shadowOf(signup).nextStartedActivity) as FragmentActivity
        val myStore = store.supportFragmentManager.fragments.filterIsInstance<MyStoreFragment>().single()
        // The My Store web view loads the stub server's base URL with the user's id and the app
        // version as query parameters. trimEnd keeps the path from getting a double slash.
        assertEquals("${backend.server.url.trimEnd('/')}/mystore?user=${user.id}&appversion=23.4.3",
            shadowOf(myStore.binding.webView).lastLoadedUrl)
    }

    @Test
    fun storeSignUpWithAnEmailInUseShowsAlreadyInUse() {
        // Another account already holds the address typed below, so sign-up shows the
        // already-in-use toast and the signed-in user's email stays unchanged.
        backend.addUser("max@example.com", "Max")
        val main = meTab()
        val signup = Screens.clickOpens(main, main.findViewById(R.id.miStoreLogin)) as StoreSignupActivity
        signup.findViewById<EditText>(R.id.nameEditField).setText("Mia's Deli")
        Screens.click(signup.findViewById(R.id.btnNext))
        signup.findViewById<EditText>(R.id.emailEditField).setText("max@example.com")
        Screens.click(signup.findViewById(R.id.button))
        assertEquals(signup.getString(R.string.generic_error_email_already_in_use), ShadowToast.getTextOfLatestToast())
        assertEquals("mia@example.com", user.email)
    }

    @Test
    fun blogRowOfADanishUserOpensTheBlogInTheWebView() {
        val main = Screens.startSignedIn(backend, "dan@example.com", "Dan", "DK")
        Screens.online()
        Screens.click(main.findViewById(R.id.item_more))
        val blog = Screens.clickOpens(main, main.findViewById(R.id.miBlog))
        // For a user with country DK, the blog row loads the stub's Danish blog path with
        // webview=1.
        assertEquals("${backend.server.url.trimEnd('/')}/blog/dk?webview=1", shadowOf(blog.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun switchModeRowOfAStoresStaffOpensTheStoreModeScreen() {
        // An address at Corner Bakery's web domain: the store's staff have a business account.
        val main = Screens.startSignedIn(backend, "bo@bakery.example", "Bo")
        Screens.click(main.findViewById(R.id.item_more))
        // For this staff account, the impact card, the bags-saved row, the store-login row and the
        // help desk are all hidden.
        assertEquals(listOf(false, false, false, false), listOf(R.id.cvImpactView, R.id.miBagsSaved, R.id.miStoreLogin, R.id.helpDesk).map { main.findViewById<View>(it).isShown })
        val screen = Screens.clickOpens(main, main.findViewById(R.id.miSwitchMode))
        assertEquals(com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaActivity::class.java, screen.javaClass)
    }

    @Test
    fun anExpiredSavedCardMarksTheSettingsRowAndSettingsPaymentRow() {
        val (app, eve) = com.app.tgtg.bootSignedIn(backend, "eve@example.com", "Eve")
        // An expired saved card marks the Me tab's settings row with a breadcrumb, and inside
        // Settings it marks the payment methods row too.
        backend.addSavedCard(eve, "•••• 0019", expired = true)
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as FragmentActivity
        Screens.click(main.findViewById(R.id.item_more))
        val row = main.findViewById<MenuItemView>(R.id.miSettings)
        assertTrue(row.breadcrumbView.isShown)
        val settings = Screens.clickOpens(main, row) as com.app.tgtg.activities.tabmorestuff.settings.SettingsActivity
        assertTrue(settings.findViewById<MenuItemView>(R.id.miPaymentMethods).breadcrumbView.isShown)
    }
}
