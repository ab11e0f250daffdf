/*
 * Reads the store page, an item, a similar-items list and price calculations for the fixed
 * catalogue through the app's client, from a London origin beside Corner Bakery. Before each
 * request that carries a user id, that id is fetched through getUser. The favourite test toggles
 * the flag on the server between two reads of the same item.
 */
package network

import app.event2.StoreRepository
import backend.BackendStub
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.ItemState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The store page's and item screen's calls (store/v4, item/v7 and its favourite) against the
 * backend stand-in's catalogue, through the app's client and models.
 */
@RunWith(RobolectricTestRunner::class)
class StoreAndItemBackendTest {
    private val backend = BackendStub().start()
    private val app = RuntimeEnvironment.getApplication()
    private val client = TestClient(backend, app)
    private val api = client.api
    private val near = LatLngInfo(51.5074, -0.1278)

    @Before
    fun signedIn() {
        client.signIn("ann@example.com", "Ann")
    }

    @After
    fun stop() = backend.stop()

    /**
     * The id the backend assigned at sign-up, which requests carrying a user id must send.
     */
    private fun userId() = runBlocking(Dispatchers.IO) { api.getUser().getOrThrow().userId!! }

    @Test
    fun storePageListsTheStoresItemsWithTheirState() = runBlocking(Dispatchers.IO) {
        val store = StoreRepository(api).getStore(userId(), "1001", near).getOrThrow()
        assertEquals("Corner Bakery", store.storeName)
        assertEquals("1 Harbour Street", store.storeLocation.address.streetAddress)
        // The origin is about 0.03 km from Corner Bakery, so the bounds only check that a distance
        // was computed from the origin.
        assertTrue(store.distance > 0.0 && store.distance < 5.0)
        assertEquals(listOf("Bread bag", "Pastry bag"), store.items!!.map { it.information.name })
        // Pastry bag has stock 0 and its store has no closed days, so its state is SOLD_OUT.
        assertEquals(ItemState.SOLD_OUT, store.items!![1].itemState)
    }

    @Test
    fun itemShowsPriceStoreAndTheUsersFavourite() = runBlocking(Dispatchers.IO) {
        val request = ItemRequest(origin = near, userId = userId())
        val item = api.updateItem("2001", request).getOrThrow()
        assertEquals("Bread bag", item.information.name)
        assertEquals(399, item.information.displayPrice!!.minorUnits)
        assertEquals("Corner Bakery", item.store.storeName)
        // Favourites are kept per user and start empty on each new backend.
        assertEquals(false, item.favorite)
        api.setItemFavorite("2001", SetFavoriteRequest(true)).getOrThrow()
        assertEquals(true, api.updateItem("2001", request).getOrThrow().favorite)
    }

    @Test
    fun soldOutItemsSimilarItemsAreTheOthersWithStockNearestFirst() = runBlocking(Dispatchers.IO) {
        // With stock only drops Pastry bag, which has stock 0; both other items lie within 10 km
        // and come nearest first, Corner Bakery before Green Grocer.
        val request = ListItemRequest(userId = userId(), origin = near, radius = 10.0, pageSize = 10,
            withStockOnly = true, soldOutItemId = "2002")
        val items = api.listItems(request).getOrThrow().items
        assertEquals(listOf("2001", "2003"), items.map { it.information.itemId })
        assertEquals("Corner Bakery", items[0].store.storeName)
    }

    @Test
    fun priceCalculationsGiveOnePricePerQuantityInStock() = runBlocking(Dispatchers.IO) {
        val prices = api.getPriceCalculations("2003", GetPriceCalculationsRequest(false, userId())).getOrThrow()
        // Vegetable box has 2 in stock, below the limit of 3, so quantities run from 1 to 2.
        assertEquals(listOf(1, 2), prices.map { it.quantity })
        assertEquals(900, prices[1].priceIncludingTaxes!!.minorUnits)
        // For 2 at 450: 900 including tax, round(900 / 1.2) = 750 without it and 150 tax, which
        // add back to 900.
        assertEquals(900, prices[1].priceExcludingTaxes!!.minorUnits + prices[1].totalAppliedTaxes!!.minorUnits)
    }
}
