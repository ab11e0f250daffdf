package app.bottomsheet

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.bootSignedIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val (app, _) = bootSignedIn(backend)
        // The bread bag: £3.99 each, 4 left.
        val item = Screens.follow(Intent(app, ItemViewActivity::class.java).putExtra("item_id", "2001")) as FragmentActivity
        item.findViewById<View>(R.id.btnPositive).performClick()
        Screens.pass()
        val sheet = (item.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutDialogFragment).dialog!!.window!!.decorView
        sheet.findViewById<View>(R.id.btnAllergensPositive).performClick()
        Screens.pass()
        sheet.findViewById<View>(R.id.ivIncreaseQuantity).performClick()
        Screens.pass()
        val shown = Screens.shownTexts(sheet)
        assertTrue(shown.toString(), shown.containsAll(listOf("Bread bag", "2", "Total", "£7.98")))
    }
}
