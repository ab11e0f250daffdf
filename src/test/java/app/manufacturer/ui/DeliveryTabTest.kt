package app.manufacturer.ui

import android.view.View
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bottomsheet.EmbeddedCheckoutDialogFragment
import app.settings.AppSettings
import app.sheet.ManufactureDialogFragment
import app.ui.util.MainActivityLauncher
import backend.BackendStub
import com.app.tgtg.bootSignedIn
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.customview.nps_rating_view.NpsRatingView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The delivery tab of the main screen, for a user whose country has delivery. */
@RunWith(RobolectricTestRunner::class)
class DeliveryTabTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /**
     * Signs a Dutch user in with a location chosen in Amsterdam, starts the launcher and taps the delivery tab; with
     * [nothingToRate] the user has no delivered order waiting for a rating.
     */
    private fun deliveryTab(nothingToRate: Boolean = false): FragmentActivity {
        val (app, user) = bootSignedIn(backend, "nils@example.com", "Nils", "NL")
        if (nothingToRate) backend.rateableDeliveryOrders[user.id] = ConcurrentHashMap()
        AppSettings.setLocation("Selected location")
        AppSettings.setLocation(52.37, 4.89)
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as FragmentActivity
        Screens.settle() // the main screen's start fetches the orders waiting for a rating
        Screens.click(main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).findViewById(R.id.item_manufacturer))
        return main
    }

    @Test
    @Config(qualifiers = "h1200dp") // tall enough to show the whole list at once
    fun deliveryTabListsTheItemsAndTheSoldOutOneUnderItsTitle() {
        val main = deliveryTab()
        assertTrue(main.supportFragmentManager.fragments.any { it is ManufacturerFragment && it.isVisible })
        val texts = Screens.shownTexts(main)
        // The first "Snack parcel" is the NPS card of the user's delivered order.
        val listed = texts.filter { it in listOf("Snack parcel", "Breakfast parcel", "Sold out", "Drinks parcel") }
        assertEquals(listOf("Snack parcel", "Snack parcel", "Breakfast parcel", "Sold out", "Drinks parcel"), listed)
    }

    /** The user taps a listed item: its details screen shows the stand-in's item and its FAQ questions. */
    @Test
    fun tappingAnItemOpensItsDetailsWithTheFaq() {
        val main = deliveryTab()
        val list = main.supportFragmentManager.fragments.filterIsInstance<ManufacturerFragment>().single().binding!!.recyclerView
        // Past the NPS card (it names the same item) to the item's own row.
        val rows = (0 until list.childCount).map(list::getChildAt).filter { npsCard(it) == null }
        var row: View = rows.firstNotNullOf { Screens.findText(it, "Snack parcel") }
        while (!row.isClickable) row = row.parent as View
        val details = Screens.clickOpens(main, row)

        assertTrue(details is ManufacturerItemDetailsActivity)
        val texts = Screens.shownTexts(details)
        assertTrue(texts.toString(), "Snack parcel" in texts && "Question faq-1" in texts)
    }

    private fun npsCard(view: View): NpsRatingView? = when {
        !view.isShown -> null
        view is NpsRatingView -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { npsCard(view.getChildAt(it)) }
        else -> null
    }

    /** A delivered order waiting for a rating: the tab shows its NPS card with the order's item name. */
    @Test
    fun rateableDeliveryOrderShowsTheNpsCard() {
        val main = deliveryTab()
        val card = npsCard(main.window.decorView)!!
        assertTrue(Screens.shownTexts(card).toString(), "Snack parcel" in Screens.shownTexts(card))
    }

    /** The user scores the order and sends the feedback form: the rating reaches the stand-in. */
    @Test
    fun answeringTheNpsCardReachesTheBackend() {
        val card = npsCard(deliveryTab().window.decorView)!!
        Screens.click(card.findViewById(R.id.buttonRate9))
        Screens.pass(1000) // the card slides to its feedback form
        Screens.click(card.findViewById(R.id.submitButton))
        Screens.pass(4000) // thank-you panel, then the card closes and sends the rating
        assertTrue(backend.rateableDeliveryOrders.toString(), backend.rateableDeliveryOrders.values.single().isEmpty())
    }

    /**
     * With nothing to rate the list opens with its explanation row; its info icon opens the about pages, whose
     * "next" moves to the quiz, which takes an answer, and "next" moves on to the answer's page.
     */
    @Test
    fun aboutPagesQuizTakesAnAnswerAndNextMovesThePager() {
        val main = deliveryTab(nothingToRate = true)
        val list = main.supportFragmentManager.fragments.filterIsInstance<ManufacturerFragment>().single().binding!!.recyclerView
        val about = Screens.clickOpens(main, list.findViewById(R.id.ivInfo)) as ManufacturerAboutActivity
        val pager = about.binding!!.aboutViewPager

        Screens.click(about.findViewById(R.id.btnNext))
        Screens.pass(1000) // the pager slides to the quiz
        assertEquals(1, pager.currentItem)
        var answer: View = Screens.findText(about.window.decorView, about.getString(R.string.mnu_about2_button4))!!
        while (!answer.isClickable) answer = answer.parent as View
        Screens.click(answer)
        assertTrue(answer.isActivated)
        Screens.click(about.findViewById(R.id.btnNext))
        Screens.pass(1000)

        assertEquals(2, pager.currentItem)
        assertTrue(about.findViewById<View>(R.id.btnGotIt).isShown)
    }

    /** The user opens the snack parcel's details from the tab and taps Reserve: its checkout sheet (allergens step). */
    private fun reserveParcel(): Pair<ManufacturerItemDetailsActivity, View> {
        val main = deliveryTab(nothingToRate = true)
        val list = main.supportFragmentManager.fragments.filterIsInstance<ManufacturerFragment>().single().binding!!.recyclerView
        var row: View = Screens.findText(list, "Snack parcel")!!
        while (!row.isClickable) row = row.parent as View
        val page = Screens.clickOpens(main, row) as ManufacturerItemDetailsActivity
        Screens.click(page.binding.actionButton)
        return page to (page.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutDialogFragment).dialog!!.window!!.decorView
    }

    /** Buy on the sheet's quantity step: the delivery address form. */
    private fun addressForm(page: ManufacturerItemDetailsActivity, sheet: View): View {
        Screens.click(sheet.findViewById(R.id.btnBuy))
        Screens.pass()
        return (page.supportFragmentManager.findFragmentByTag("Manufacture") as ManufactureDialogFragment).dialog!!.window!!.decorView
    }

    /** The user fills the form with a Dutch address and continues: the order's overview. */
    private fun giveDutchAddress(form: View): List<String> {
        mapOf(R.id.etName to "Femke de Koop", R.id.etEmail to "femke.koop@example.nl", R.id.etCountryCode to "31",
            R.id.etPhone to "612345678", R.id.etAddressOne to "Prinsengracht", R.id.etHouseNumber to "263",
            R.id.etPostalCode to "1016 GV", R.id.etCity to "Amsterdam")
            .forEach { (id, text) -> form.findViewById<EditText>(id).run { Screens.click(this); setText(text) } }
        Screens.click(form.findViewById(R.id.btnContinue))
        Screens.pass()
        return Screens.shownTexts(form)
    }

    /**
     * The user reserves a parcel from its details (delivered, so the allergens step has no other day to warn of), gives
     * a Dutch address in the form and continues: the overview shows it; paid, its other ways to pay end in the
     * delivery's post-purchase step and the main screen.
     */
    @Test
    fun aParcelIsBoughtWithADutchAddress() {
        val (page, sheet) = reserveParcel()
        assertFalse(page.getString(R.string.item_view_directions_certain_date_alert_header) in Screens.shownTexts(sheet))
        Screens.click(sheet.findViewById(R.id.btnAllergensPositive))
        val form = addressForm(page, sheet)
        val overview = giveDutchAddress(form)
        assertTrue(overview.toString(), overview.containsAll(listOf("Femke de Koop", "€12.99", "Quantity: 1", "Prinsengracht", "1016 GV Amsterdam, Netherlands")))

        val order = backend.orders.values.single().single()
        backend.markPaid(order.id)
        Screens.click(form.findViewById(R.id.btnPaymentOther))
        Screens.click(Screens.findText(sheet, "Paypal")!!.parent as View)
        Screens.pass(4000)
        val steps = Screens.follow(shadowOf(page).nextStartedActivity)
        Screens.click(steps.findViewById(R.id.actionButton))
        val next = shadowOf(steps).nextStartedActivity
        assertEquals(MainActivityLauncher.Action.MNU_PURCHASE_COMPLETE, next.getSerializableExtra("ACTION"))
        assertEquals(order.id, next.getStringExtra("ID"))
    }

    /** + once on the parcel: the sheet, the overview and the order the stand-in made are all for 2 parcels at €25.98. */
    @Test
    fun aSecondParcelIsPricedAlikeInTheSheetTheOverviewAndTheOrder() {
        val (page, sheet) = reserveParcel()
        Screens.click(sheet.findViewById(R.id.btnAllergensPositive))
        Screens.click(sheet.findViewById(R.id.ivIncreaseQuantity))
        Screens.pass()
        assertTrue(Screens.shownTexts(sheet).toString(), Screens.shownTexts(sheet).any { "25.98" in it })
        val form = addressForm(page, sheet)
        val overview = giveDutchAddress(form)
        assertTrue(overview.toString(), overview.containsAll(listOf("Quantity: 2", "€25.98")))
        assertEquals(2, backend.orders.values.single().single().quantity)
    }

    /** A Dutch user's address form suggests the Netherlands' dialling code. */
    @Test
    fun theAddressFormSuggestsTheDutchPhonePrefix() {
        val (page, sheet) = reserveParcel()
        Screens.click(sheet.findViewById(R.id.btnAllergensPositive))
        val form = addressForm(page, sheet)
        assertEquals("31", form.findViewById<EditText>(R.id.etCountryCode).text.toString())
    }

    /** The details' FAQ: an answer the stand-in links to a page shows its link, which opens that page; one without shows none. */
    @Test
    fun faqAnswerWithALinkOpensItsPage() {
        val main = deliveryTab(nothingToRate = true)
        val list = main.supportFragmentManager.fragments.filterIsInstance<ManufacturerFragment>().single().binding!!.recyclerView
        val page = Screens.clickOpens(main, clickable(Screens.findText(list, "Snack parcel")!!)) as ManufacturerItemDetailsActivity
        Screens.online()
        Screens.click(clickable(Screens.findText(page.window.decorView, "Question faq-1")!!))
        assertTrue("Answer faq-1" in Screens.shownTexts(page) && "Read more about delivery" !in Screens.shownTexts(page))
        Screens.click(clickable(Screens.findText(page.window.decorView, "Question faq-2")!!))
        Screens.click(clickable(Screens.findText(page.window.decorView, "Read more about delivery")!!))
        val link = shadowOf(page).nextStartedActivity.getStringExtra("URL")
        assertEquals("${backend.server.url.trimEnd('/')}/pages/delivery/faq-2", link)
        assertTrue(java.net.URL(link).readText().contains("Read more about delivery"))
    }

    private fun clickable(view: View): View = if (view.isClickable) view else clickable(view.parent as View)

    /** The allergens step's link opens the parcel's ingredients page, the quantity step's terms link the makers' terms. */
    @Test
    fun theAllergensAndTermsLinksOpenTheMakersPages() {
        Screens.online() // a link opens only with a network
        val (page, sheet) = reserveParcel()
        /** Taps the link in the first of [texts] that has one: returns the address of the page it opened. */
        fun tapLink(vararg texts: TextView): String {
            texts.firstNotNullOf { text -> (text.text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java).firstOrNull() }?.let { text to it } }
                .let { (text, link) -> link.onClick(text) }
            val opened = shadowOf(page).nextStartedActivity
            return opened.getStringExtra("URL")!!
        }
        val row = sheet.findViewById<View>(R.id.llAllergensList)
        val allergens = tapLink(row.findViewById(R.id.tvCategoryTitle), row.findViewById(R.id.tvCategoryDescription))
        assertTrue(java.net.URL(allergens).readText().contains("Snack parcel: ingredients and allergens"))
        Screens.click(sheet.findViewById(R.id.btnAllergensPositive))
        assertTrue(java.net.URL(tapLink(sheet.findViewById(R.id.tvTerms))).readText().contains("Delivery terms"))
    }
}
