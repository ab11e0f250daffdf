package app.manufacturer.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.bootApp
import com.google.android.material.bottomnavigation.BottomNavigationView
import network.TestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The delivery tab of the main screen, for a user whose country has delivery. */
@RunWith(RobolectricTestRunner::class)

class DeliveryTabTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** Signs a Dutch user in with a chosen location and opens the delivery tab from the bottom navigation. */
    private fun deliveryTab(): FragmentActivity {
        UserDataManager.storeUser(null)
        AppSettings.currentUserId = null
        val app = bootApp(backend)
        TestClient(backend, app).signInWithProfile("nils@example.com", "Nils", "NL")
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as FragmentActivity
        AppSettings.setLocation("Selected location")
        AppSettings.setLocation(52.37, 4.89)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_manufacturer
        Screens.settle()
        return main
    }

    @Test
    fun deliveryTabListsTheItemsAndTheSoldOutOneUnderItsTitle() {
        val main = deliveryTab()
        assertTrue(main.supportFragmentManager.fragments.any { it is ManufacturerFragment && it.isVisible })
        val texts = Screens.shownTexts(main)
        val listed = texts.filter { it in listOf("Snack parcel", "Breakfast parcel", "Sold out", "Drinks parcel") }
        assertEquals(listOf("Snack parcel", "Breakfast parcel", "Sold out", "Drinks parcel"), listed)
    }

    /** The user taps a listed item: its details screen shows the stand-in's item and its FAQ questions. */
    @Test
    fun tappingAnItemOpensItsDetailsWithTheFaq() {
        val main = deliveryTab()
        var row: View = Screens.findText(main.window.decorView, "Snack parcel")!!
        while (!row.isClickable) row = row.parent as View
        val details = Screens.clickOpens(main, row)

        assertTrue(details is ManufacturerItemDetailsActivity)
        val texts = Screens.shownTexts(details)
        assertTrue(texts.toString(), "Snack parcel" in texts && "Question faq-1" in texts)
    }
}
