package app.bottomsheet

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.sheet.ErrorViewFragment
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.bootSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import app.checkout.address.AddressFormFragment
import app.sheet.ManufactureDialogFragment
import android.util.Base64
import app.settings.AppSettings
import app.ui.util.KeystoreCipher
import com.app.tgtg.gateway.local.LocalDatabase
import javax.crypto.Cipher
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import model.Biodata
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBiometricPrompt
import sharing.SharePlatform
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.card.data.CardType
import com.adyen.checkout.components.base.BasePaymentComponent
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData

/**
 * Checkout: the item screen's reserve button opens the checkout sheet, which prices the chosen
 * quantity at the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun sheetShowsPriceForTwoItems() {
        // The bread bag: £3.99 each, 4 left.
        val (_, sheet, _) = openSheet()
        Screens.click(sheet.findViewById<View>(R.id.ivIncreaseQuantity))
        Screens.pass()
        val shown = Screens.shownTexts(sheet)
        assertTrue(shown.toString(), shown.containsAll(listOf("Bread bag", "2", "Total", "£7.98")))
    }

    /**
     * Opens the bread bag's checkout as the item screen does, past the allergens step, [beforeOpen] run for the signed-in
     * user first; returns the screen, the sheet and the user.
     */
    private fun openSheet(beforeOpen: (BackendStub.User) -> Unit = {}): Triple<FragmentActivity, View, BackendStub.User> {
        val (app, user) = bootSignedIn(backend)
        beforeOpen(user)
        val item = Screens.follow(Intent(app, ItemViewActivity::class.java).putExtra("item_id", "2001")) as FragmentActivity
        Screens.click(item.findViewById<View>(R.id.btnPositive))
        Screens.pass()
        val sheet = (item.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutDialogFragment).dialog!!.window!!.decorView
        Screens.click(sheet.findViewById<View>(R.id.btnAllergensPositive))
        Screens.pass()
        return Triple(item, sheet, user)
    }

    /** Opens the checkout as [openSheet] does and taps Buy; returns the screen, the sheet and the user. */
    private fun buy(beforeBuy: () -> Unit = {}): Triple<FragmentActivity, View, BackendStub.User> {
        val (item, sheet, user) = openSheet()
        beforeBuy()
        Screens.click(sheet.findViewById(R.id.btnBuy))
        Screens.pass()
        return Triple(item, sheet, user)
    }

    @Test
    fun buyCreatesOrderAtBackend() {
        val (_, sheet, user) = buy()
        val order = backend.orders.getValue(user.id).single()
        assertEquals(listOf("2001", "RESERVED", 1), listOf(order.itemId, order.state, order.quantity))
        // With the bag reserved the sheet lists the ways to pay.
        val shown = Screens.shownTexts(sheet)
        assertTrue(shown.toString(), shown.containsAll(listOf("Creditcard", "Paypal")))
    }

    @Test
    fun paidOrderOpensPostPurchase() {
        val (item, sheet, user) = buy()
        val order = backend.orders.getValue(user.id).single()
        backend.markPaid(order.id)
        Screens.click(Screens.findText(sheet, "Paypal")!!.parent as View)
        Screens.pass(4000)
        val next = shadowOf(item).nextStartedActivity
        assertEquals(PostPurchaseActivity::class.java.name, next?.component?.className)
        assertEquals(order.id, next.getStringExtra("RECEIPT_ID"))
    }

    @Test
    fun paidOrdersSuccessScreenSharesTheItemsLink() {
        val (item, sheet, user) = buy()
        backend.markPaid(backend.orders.getValue(user.id).single().id)
        Screens.click(Screens.findText(sheet, "Paypal")!!.parent as View)
        Screens.pass(4000)
        val success = Screens.follow(shadowOf(item).nextStartedActivity)
        // The share buttons come with the success step, which a busy machine shows later.
        repeat(20) { if (success.window.decorView.findViewWithTag<View>(SharePlatform.GENERIC) == null) Screens.pass(500) }
        Screens.click(success.window.decorView.findViewWithTag(SharePlatform.GENERIC))
        val chooser = shadowOf(success).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://share.shop.example/item/2001/", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun unpaidPaymentFailsAndGivesTheBagBack() {
        val (item, sheet, user) = buy()
        val order = backend.orders.getValue(user.id).single()
        Screens.click(Screens.findText(sheet, "Paypal")!!.parent as View)
        Screens.pass(4000)
        assertEquals(item.getString(R.string.payment_error_description_generic), ShadowToast.getTextOfLatestToast())
        assertEquals("USER_ABORTED", order.state)
        assertEquals(4, backend.catalogue.first { it.id == "2001" }.stock)
        assertEquals(null, shadowOf(item).nextStartedActivity)
    }

    @Test
    fun aPaymentRequestThatFailsShowsTheErrorAndClosesThePayment() {
        val (item, sheet, _) = buy()
        backend.unreachable = true
        Screens.click(Screens.findText(sheet, "Paypal")!!.parent as View)
        Screens.pass(4000)
        assertEquals(item.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), ShadowToast.getTextOfLatestToast())
        assertEquals(null, item.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment"))
    }

    @Test
    fun bagSoldOutBeforeBuyShowsSoldOut() {
        val (item, _, user) = buy { backend.catalogue.first { it.id == "2001" }.stock = 0 }
        assertEquals(null, backend.orders[user.id]?.firstOrNull())
        val checkout = item.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutDialogFragment
        val error = checkout.childFragmentManager.findFragmentByTag("error_view") as ErrorViewFragment
        val shown = Screens.shownTexts(error.dialog!!.window!!.decorView)
        assertTrue(shown.toString(), shown.contains(item.getString(R.string.reservation_error_title_sold_out)))
    }

    @Test
    fun storedCardsBiometricDataIsDecryptedAndSentAsItsPayment() {
        val details = """{"type":"scheme","encryptedSecurityCode":"test-737"}"""
        val (_, sheet, user) = openSheet { user ->
            // A card kept for biometric payment: its details encrypted with the RSA key made under the card's identifier
            // in the keystore, in the biodata table under the same identifier, the card on the user's list.
            val card = backend.addSavedCard(user, "•••• 4242")
            val cipher = KeystoreCipher().cipher
            cipher.init(Cipher.ENCRYPT_MODE, KeystoreCipher.generateRsaKeyPair(card.identifier).public)
            val secret = Base64.encodeToString(cipher.doFinal(details.toByteArray()), Base64.DEFAULT)
            runBlocking { LocalDatabase.getInstance(RuntimeEnvironment.getApplication()).getSettingsStore().save(Biodata(card.identifier, secret)) }
            AppSettings.getPrefs().edit().putString("${AppSettings.keyPrefix()}_storeCardNoBio", card.identifier).apply()
        }
        // Buy pays with the saved card: it asks for the fingerprint, then reads the details back and sends them.
        Screens.click(sheet.findViewById(R.id.btnBuy))
        Screens.pass()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        Screens.pass(4000)
        val order = backend.orders.getValue(user.id).single()
        val sent = backend.paymentOf(order)!!.authorization!!["authorization_payload"]!!.jsonObject
        assertEquals(details, sent["payload"]!!.jsonPrimitive.content)
    }

    @Test
    fun deliveryAddressFormRefusesAnEmptyAddressField() {
        // A delivery item's page, as the delivery tab opens it: Buy reserves a parcel and the address form follows.
        val (app, user) = bootSignedIn(backend, "nils@example.com", "Nils", "NL")
        val page = Screens.follow(Intent(app, ManufacturerItemDetailsActivity::class.java).putExtra("item_id", "delivery-1")) as ManufacturerItemDetailsActivity
        Screens.click(page.binding.actionButton)
        val sheet = (page.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutDialogFragment).dialog!!.window!!.decorView
        Screens.click(sheet.findViewById(R.id.btnAllergensPositive))
        Screens.click(sheet.findViewById(R.id.btnBuy))
        Screens.pass()
        val dialog = page.supportFragmentManager.findFragmentByTag("Manufacture") as ManufactureDialogFragment
        val form = dialog.childFragmentManager.fragments.single() as AddressFormFragment
        // Nils has no address yet: the street is left empty.
        Screens.click(form.binding.btnContinue)
        assertEquals(page.getString(R.string.mnu_checkout_address_validation_content), form.binding.tilAddressOne.error)
        assertEquals(null, backend.orders.getValue(user.id).single().address)
        assertTrue(dialog.childFragmentManager.fragments.single() is AddressFormFragment)
    }

    @Test
    fun fakeDoorMethodOpensItsPopupWhoseOkGoesBackToTheCheckout() {
        // Ann's account is French: the stand-in offers French users meal vouchers, a way to pay that is coming.
        val (item, sheet, _) = openSheet { it.countryId = "FR" }
        Screens.click(sheet.findViewById(R.id.btnBuy))
        Screens.pass()
        Screens.click(Screens.findText(sheet, "Meal vouchers")!!.parent as View)
        Screens.pass()
        val checkout = item.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutDialogFragment
        val popup = checkout.childFragmentManager.findFragmentByTag("ape_view") as app.sheet.FakePaymentMethodPopup
        assertEquals("Meal vouchers is coming soon", popup.binding.title.text.toString())
        assertTrue(popup.binding.paymentIcon.drawable != null)
        Screens.click(popup.binding.ok)
        assertTrue(!popup.isAdded && Screens.findText(sheet, "Meal vouchers")!!.isShown)
    }

    /**
     * Signs Kim ([email]) of [country] in ([setup] run for her first), starts the app at London and opens the bread bag's
     * checkout from Browse, past the allergens step; returns the item screen and the sheet.
     */
    private fun sheetFromBrowse(country: String, email: String = "kim@example.com", setup: (BackendStub.User) -> Unit = {}): Pair<FragmentActivity, View> {
        val (app, user) = bootSignedIn(backend, email, "Kim", country)
        setup(user)
        AppSettings.setLocation("Selected location")
        AppSettings.setLocation(51.5072, -0.1276)
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        Screens.click(main.findViewById(R.id.item_browse))
        val card = Screens.findText(main.window.decorView, "Bread bag")!!
        val item = Screens.clickOpens(main, generateSequence<View>(card) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }) as FragmentActivity
        Screens.click(item.findViewById<View>(R.id.btnPositive))
        Screens.pass()
        val sheet = (item.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutDialogFragment).dialog!!.window!!.decorView
        Screens.click(sheet.findViewById<View>(R.id.btnAllergensPositive))
        Screens.pass()
        return item to sheet
    }

    /** The texts of the reservation error dialog that Buy brought up on [item]'s checkout. */
    private fun refusal(item: FragmentActivity): List<String> {
        val checkout = item.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutDialogFragment
        return Screens.shownTexts((checkout.childFragmentManager.findFragmentByTag("error_view") as ErrorViewFragment).dialog!!.window!!.decorView)
    }

    @Test
    fun aGermanUsersCheckoutWarnsOfTheBankFeeAndCardChecks() {
        val (_, sheet) = sheetFromBrowse("DE")
        assertTrue(Screens.shownTexts(sheet).containsAll(listOf("Your bank may charge a fee for this payment.",
            "Your bank may ask you to confirm this card payment.")))
    }

    @Test
    fun aSwissUserIsToldPaymentsAreNotAvailableAndOkClosesTheCheckout() {
        val (item, _) = sheetFromBrowse("CH")
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView
        assertTrue(Screens.shownTexts(popup).contains("Payments are not available in your country yet."))
        Screens.clickInPopup(R.id.btnPositive)
        assertEquals(null, item.supportFragmentManager.findFragmentByTag("CHECKOUT"))
    }

    @Test
    fun aSaleClosedWhileTheUserLookedIsRefusedAsSaleClosed() {
        val (item, sheet) = sheetFromBrowse("GB")
        backend.catalogue.first { it.id == "2001" }.closedEarlyAt = java.time.Instant.now()
        Screens.click(sheet.findViewById(R.id.btnBuy))
        Screens.pass()
        assertTrue(refusal(item).containsAll(listOf("Sale closed", "This sale has closed.")))
    }

    @Test
    fun aUserWhoLeftThreeOrdersUncollectedIsRefusedAsBlocked() {
        val (item, sheet) = sheetFromBrowse("GB") { user: BackendStub.User ->
            val start = java.time.Instant.now().minus(java.time.Duration.ofDays(3))
            repeat(3) { backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plusSeconds(3600)).state = "NOT_COLLECTED" }
        }
        Screens.click(sheet.findViewById(R.id.btnBuy))
        Screens.pass()
        assertTrue(refusal(item).containsAll(listOf("Account blocked", "Your account can't make orders right now.")))
    }

    /** A German user's checkout also lists Germany's own ways to pay (paying with them fails here, as with the others). */
    @Test
    @Config(qualifiers = "h760dp") // tall enough to list every way to pay
    fun germanCheckoutListsGiropayGiftCardsAndOnlineBanking() {
        val (_, sheet, _) = openSheet { it.countryId = "DE" }
        Screens.click(sheet.findViewById(R.id.btnBuy))
        Screens.pass()
        val shown = Screens.shownTexts(sheet)
        assertTrue(shown.toString(), shown.containsAll(listOf("Creditcard", "Gift card", "Paypal", "Online banking", "Giropay")))
    }

    /** An American user's checkout offers Venmo, and its card form asks for the card's postcode, which Pay sends. */
    @Test
    @Config(qualifiers = "h760dp") // tall enough for the sales-tax lines above Buy
    fun americanCheckoutOffersVenmoAndTheCardFormSendsThePostcode() {
        val (item, sheet, user) = openSheet { it.countryId = "US" }
        Screens.click(sheet.findViewById(R.id.btnBuy))
        Screens.pass()
        assertTrue(Screens.shownTexts(sheet).toString(), "Venmo" in Screens.shownTexts(sheet))
        Screens.click(Screens.findText(sheet, "Creditcard")!!.parent as View)
        Screens.pass()
        val payment = item.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment
        assertTrue(payment.binding.textInput.isShown)
        payment.binding.textInput.setText("94103")
        // The card SDK can't fetch its encryption key here: the form's card state is handed on as the SDK would.
        val card = PaymentComponentData<CardPaymentMethod>().apply { paymentMethod = CardPaymentMethod().apply { type = "scheme"; encryptedCardNumber = "test_4111" } }
        @Suppress("UNCHECKED_CAST")
        (BasePaymentComponent::class.java.getDeclaredField("mPaymentComponentStateLiveData").apply { isAccessible = true }
            .get(ViewModelProvider(payment)[CardComponent::class.java]) as MutableLiveData<CardComponentState>).value = CardComponentState(card, true, true, CardType.VISA, "411111", "4111")
        Screens.click(payment.binding.btnPay)
        Screens.pass()
        val sent = backend.paymentOf(backend.orders.getValue(user.id).single())!!.authorization!!["authorization_payload"]!!.jsonObject
        assertEquals("94103", sent["zipcode"]!!.jsonPrimitive.content)
    }

    @Test
    fun aFoodBankGetsTheItemWithoutPriceFavouriteOrShareAndCollectsOneForFree() {
        // Kim's address is at the food bank's domain: a charity account, to whom items are charity items.
        val (item, sheet) = sheetFromBrowse("GB", "kim@cityfoodbank.example")
        assertEquals(listOf(false, false, false, false), listOf(R.id.priceLayout, R.id.favoriteIcon, R.id.ibShare, R.id.packagingView)
            .map { item.findViewById<View>(it).isShown })
        assertEquals(false, sheet.findViewById<View>(R.id.tvSelectQuantity).isShown)
        assertTrue(Screens.shownTexts(sheet).contains("£0.00"))
        Screens.click(sheet.findViewById(R.id.btnBuy))
        Screens.pass(4000)
        val order = backend.orders.values.single().single()
        assertEquals(listOf("2001", "ACTIVE", 1), listOf(order.itemId, order.state, order.quantity))
        assertEquals(PostPurchaseActivity::class.java.name, shadowOf(item).nextStartedActivity?.component?.className)
    }
}
