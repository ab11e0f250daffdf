/*
 * Drives the app's repositories for item lists, location search, checkout and vouchers through a
 * TestClient connected to a running BackendStub, then checks both the replies and the stub's own
 * records. Every test builds its repository on the shared api and on users, which signIn fills by
 * signing in and fetching the user before each test. Checkout gets NoBiodata as its settings
 * store, so nothing it saves is kept. Each test runs the suspend calls on Dispatchers.IO inside
 * runBlocking and unwraps every Result with getOrThrow, so any failed call fails the test.
 */
package app.event2

import app.checkout.PaymentRepository
import model.Biodata
import app.order.db.LocationManager2
import app.order.db.SettingsStore
import app.order.db.UserDataManager
import app.ui.util.FeatureExperiments
import backend.BackendStub
import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.voucher.VoucherState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.TestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's repositories for item lists, checkout and vouchers against the backend stand-in, for a
 * signed-in user: what they get back follows from the requests and the stand-in's one data set.
 */
@RunWith(RobolectricTestRunner::class)
class BackendJobsTest {
    private val backend = BackendStub().start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The client's api is the one service that all repositories here call, and signIn
     * authenticates it.
     */
    private val client = TestClient(backend, app)
    private val api = client.api
    private val users = UserRepository(app, api, LocationManager2(app), UserDataManager)

    @Before
    fun signIn() = runBlocking(Dispatchers.IO) {
        // Set before the fetch, so that UserDataManager, handed to the repository above, has this
        // application as its context.
        UserDataManager.context = app
        client.signIn("cy@example.com", "Cy")
        users.fetchUser().getOrThrow()
        // The lambda must end in Unit so that runBlocking returns Unit, which a JUnit @Before
        // method needs.
        Unit
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun itemListsFollowTheRequest() = runBlocking(Dispatchers.IO) {
        val items = ItemRepository(api, users, LocationManager2(app), FeatureExperiments)
        // A radius of 1.0 with expandRadiusIfNotEnoughItems asks for the items within reach plus
        // extra ones from a wider radius. Items 2001 and 2002 come back as items, and 2003 comes
        // back only in itemsExpandedRadius.
        val near = ListItemRequest(origin = LatLngInfo(51.5072, -0.1276), radius = 1.0, expandRadiusIfNotEnoughItems = true)
        val listed = items.getItemListAsync(near).getOrThrow()
        assertEquals(listOf("2001", "2002"), listed.items.map { it.information.itemId })
        assertEquals(listOf("2003"), listed.itemsExpandedRadius.map { it.information.itemId })
        // withStockOnly narrows the same request to items with stock, which leaves one. A search
        // phrase with no origin also counts one match.
        assertEquals(1, items.getItemsCount(near.copy(withStockOnly = true)).getOrThrow())
        assertEquals(1, items.getItemsCount(ListItemRequest(searchPhrase = "vegetable")).getOrThrow())
        val places = LocationRepository(api).getLocationSearchResult(LocationRequest("london")).getOrThrow()
        assertEquals("London", places.locations!!.single().displayName)
    }

    @Test
    fun anOrderStaysUnpaidUntilTheTestPaysIt() = runBlocking(Dispatchers.IO) {
        val checkout = PaymentRepository(NoBiodata, api, users)
        // Ordering one unit of item 2003 succeeds, and the stub's stock for that item reads 1
        // afterwards.
        val created: CreateOrderResponse = checkout.createOrder("2003", 1).getOrThrow()
        assertEquals(CreateOrderResponse.CreateOrderState.SUCCESS, created.state)
        assertEquals(1, backend.catalogue.first { it.id == "2003" }.stock)
        val orderId = created.orderId!!
        // Paying by card does not settle the order by itself. The stub answers FAILED, and the
        // order stays RESERVED until markPaid is called for it.
        val payment = checkout.payForOrder(orderId, AuthorizationPayload(paymentType = "CREDITCARD"), "card", "token").getOrThrow()
        assertEquals(OrderState.FAILED, payment.state)
        assertEquals(OrderInfo.OrderInfoState.RESERVED, checkout.getOrderStatus(orderId).getOrThrow().state)
        backend.markPaid(orderId)
        // After markPaid, the same payment's status reads PAID, and the order is the only active
        // one listed.
        assertEquals(OrderState.PAID, checkout.getPaymentStatus(payment.paymentId!!).getOrThrow().state)
        assertEquals("Vegetable box", api.listActiveOrders(com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest())
            .getOrThrow().orderList!!.single().itemName)
        // Aborting a paid order still gives a successful Result, and its state gives the reason it
        // was refused.
        val abort: AbortOrderResponse = checkout.cancelOrder(orderId).getOrThrow()
        assertEquals(AbortState.CANNOT_ABORT_PAID_ORDER, abort.state)
    }

    @Test
    fun anAddedVoucherIsListedWithItsDetails() = runBlocking(Dispatchers.IO) {
        val vouchers = VoucherRepository(api, users)
        // The added code is then the only voucher listed. It is ACTIVE, and its details cap the
        // item price at 500 minor units.
        vouchers.addVoucher("WELCOME5").getOrThrow()
        val listed = vouchers.getVoucherList().getOrThrow().vouchers!!.single()
        assertEquals(VoucherState.ACTIVE, listed.state)
        assertEquals(500, vouchers.getVoucherDetails(listed.id!!).getOrThrow().maxItemPrice!!.minorUnits)
    }

    /**
     * A SettingsStore that keeps nothing: save and remove do nothing, and load returns an empty
     * string for any key.
     */
    private object NoBiodata : SettingsStore {
        override suspend fun save(biodata: Biodata) = Unit
        override suspend fun load(key: String) = ""
        override suspend fun remove(key: String) = Unit
    }
}
