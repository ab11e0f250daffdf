/*
 * Runs the delivery tab's requests through the app's Retrofit client against a fresh BackendStub
 * on a loopback port. The user is signed in as Dutch, so delivery prices come back in EUR. Each
 * test reads the three fixed delivery items or the user's rateable orders, changes backend state
 * through the API by rating or marking as seen, then reads again. The assertions therefore depend
 * on the state each earlier call leaves behind.
 */
package network

import backend.BackendStub
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerTooltipMarkAsSeenRequest
import com.app.tgtg.model.remote.order.OrderRatingItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The delivery tab's calls against the backend stand-in: its paged delivery items (one sold out),
 * the delivery orders waiting for an NPS answer, and the items' "new" mark once seen.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryBackendTest {
    private val backend = BackendStub().start()
    private val app = RuntimeEnvironment.getApplication()
    private val client = TestClient(backend, app)
    private val api = client.api

    @Before
    fun signedIn() {
        client.signIn("ann@example.com", "Ann", "NL")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun deliveryItemsComePageByPageWithTheSoldOutOneLast() = runBlocking(Dispatchers.IO) {
        // Page 1 with room for 50 returns all three items in list order; the last, Drinks parcel,
        // has stock 0, so it alone carries sold_out_at.
        val items = api.getManufacturerItems(ManufacturerItemsRequest("u", "NL", 50, 1)).getOrThrow().manufacturerItems!!
        assertEquals(listOf("Snack parcel", "Breakfast parcel", "Drinks parcel"), items.map { it.displayName })
        assertEquals(0, items.last().itemsAvailable)
        assertNotNull(items.last().soldOutAt)
        assertNull(items.first().soldOutAt)
        assertEquals(1299, items.first().itemInformation.displayPrice!!.minorUnits)
        assertEquals("EUR", items.first().itemInformation.displayPrice!!.currency)
        val faq = items.first().itemInformation.manufacturerInformation!!.faqList!!
        assertEquals(listOf("faq-1", "faq-2"), faq.map { it.eventId })

        // Pages start at 1 here: page 2 of size 2 skips (2 - 1) * 2 = 2 items and leaves only
        // Drinks parcel.
        val second = api.getManufacturerItems(ManufacturerItemsRequest("u", "NL", 2, 2)).getOrThrow().manufacturerItems!!
        assertEquals(listOf("Drinks parcel"), second.map { it.displayName })
    }

    @Test
    fun aRatedDeliveryOrderIsNoLongerOffered() = runBlocking(Dispatchers.IO) {
        // The first read seeds this user's rateable map with one Snack parcel order; later reads
        // reuse that same map, so removing the order by rating it sticks.
        val orders = api.listRateableManufacturerOrders().getOrThrow()
        assertEquals(listOf("Snack parcel"), orders.map { it.itemName })
        api.rateOrder(orders.single().orderId!!, OrderRatingItem()).getOrThrow()
        assertTrue(api.listRateableManufacturerOrders().getOrThrow().isEmpty())
    }

    @Test
    fun seenItemsAreNoLongerNew() = runBlocking(Dispatchers.IO) {
        val before = api.getManufacturerItems(ManufacturerItemsRequest("u", "NL", 50, 1)).getOrThrow().manufacturerItems!!
        assertTrue(before.all { it.newItem })
        // Seen ids are kept per user, and every item not listed stays new.
        api.markManufacturerTooltipSeen(ManufacturerTooltipMarkAsSeenRequest(listOf("delivery-1"))).getOrThrow()
        val after = api.getManufacturerItems(ManufacturerItemsRequest("u", "NL", 50, 1)).getOrThrow().manufacturerItems!!
        assertEquals(listOf(false, true, true), after.map { it.newItem })
    }
}
