/*
 * Checks LocalDatabase's Room DAOs on an in-memory database that is built for each test instance
 * and closed in close(). One test covers the order table: replace by receipt id, newest-first
 * order, state filters and state updates. Another covers impression batches being removed once
 * read, and the last covers Biodata secrets being replaced and removed by id.
 */
package com.app.tgtg.gateway.local

import androidx.room.Room
import app.analytics.ImpressionContextType
import app.analytics.ImpressionEvent
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import kotlinx.coroutines.runBlocking
import model.Biodata
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalDatabaseTest {
    /**
     * In memory, so nothing reaches disk; main-thread queries are allowed because the test thread
     * runs the DAO calls itself.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocalDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun ordersKeyedByReceiptWithEmbeddedValuesAndStateRules() = runBlocking {
        val dao = db.orderDao()
        val active = Order(
            orderId = "r1", state = OrderState.ACTIVE, timeOfPurchase = "2026-01-02", quantity = 2,
            pickupInterval = PickupInterval("2026-01-02T10:00:00Z", "2026-01-02T11:00:00Z"),
            price = Price("EUR", 2, 450), salesTaxes = arrayListOf()
        )
        dao.upsertOrder(active)
        dao.upsertOrder(Order(orderId = "r2", state = OrderState.REDEEMED, timeOfPurchase = "2026-01-01"))
        // The read-back order equals the inserted one, so PickupInterval, Price and the sales
        // taxes survive storage.
        assertEquals(active, dao.getOrderByReceiptId("r1"))
        assertEquals(listOf("r1"), dao.getActiveOrders().map { it.orderId })
        // The same receipt replaces the row; newest purchase first.
        dao.upsertOrder(active.copy(quantity = 3))
        // [3, null]: r1 was replaced and now has quantity 3, and it is listed first because its
        // purchase date 2026-01-02 is newer than r2's 2026-01-01; r2 never had a quantity.
        assertEquals(listOf(3, null), dao.getAllOrders().map { it.quantity })
        // With true, the returned order carries the requested state, and the stored row is then
        // read back with needsSync set.
        assertEquals(OrderState.UNREDEEMED, dao.getOrdersByIdAndState("r1", OrderState.UNREDEEMED, true)?.state)
        assertEquals(true, dao.getOrderByReceiptId("r1")?.needsSync)
        // An unknown receipt id gives null rather than throwing.
        assertNull(dao.getOrdersByIdAndState("missing", OrderState.REDEEMED, false))
        dao.deleteByReceiptId("r2")
        assertEquals(listOf("r1"), dao.getAllOrders().map { it.orderId })
    }

    @Test
    fun impressionBatchIsReadAndRemovedTogether() = runBlocking {
        val dao = db.getImpressionDao()
        val events = (1..3).map {
            ImpressionEvent("s", "utc$it", "local$it", "item$it", ImpressionContextType.DISCOVER, it)
        }
        dao.insertAll(events)
        val batch = dao.getBatch(500)
        // Sorted before comparing, since the batch's order is not checked; three rows under a
        // limit of 500 come back whole.
        assertEquals(listOf("item1", "item2", "item3"), batch.map { it.itemId }.sorted())
        assertTrue(batch.all { it.id > 0 })
        // A second read finds nothing, so reading a batch also deletes it.
        assertTrue(dao.getBatch(500).isEmpty())
    }

    @Test
    fun biodataSecretReplacedAndRemovedById() = runBlocking {
        val dao = db.getSettingsStore()
        dao.save(Biodata("card", "s1"))
        dao.save(Biodata("card", "s2"))
        // Saving under the same id "card" replaces the earlier secret, so s2 wins.
        assertEquals("s2", dao.load("card"))
        dao.remove("card")
        assertNull(dao.load("card") as String?)
    }
}
