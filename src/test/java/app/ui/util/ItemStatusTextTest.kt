/*
 * Checks ViewUtils' status label and colour for an item: low stock names how many are left, no
 * stock reads as sold out, and an ended sale wins over a positive count. The boolean picks the
 * long or short wording.
 */
package app.ui.util

import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemStatusTextTest {
    @Test
    fun statusLabelNamesWhyAnItemCantBeBoughtOrHowFewAreLeft() {
        val context = RuntimeEnvironment.getApplication()
        val fewLeft = Item(itemsAvailable = 1, itemState = ItemState.LIMITED)
        assertEquals("1 item left", ViewUtils.getStatusText(context, fewLeft, true))
        assertEquals("1 left", ViewUtils.getStatusText(context, fewLeft, false))
        assertEquals(R.color.item_status_low_stock_text, ViewUtils.getStatusTextColor(fewLeft, true))

        // No state is given here; zero available alone yields the sold-out text.
        assertEquals("Sold out", ViewUtils.getStatusText(context, Item(itemsAvailable = 0), true))
        val ended = Item(itemsAvailable = 2, itemState = ItemState.SALES_ENDED)
        assertEquals("Sales ended", ViewUtils.getStatusText(context, ended, false))
        // Sales ended overrides the two items still available, for the colour as well as the text.
        assertEquals(R.color.item_status_unavailable_text, ViewUtils.getStatusTextColor(ended, false))
    }
}
