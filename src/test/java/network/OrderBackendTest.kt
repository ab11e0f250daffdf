/*
 * Exercises order history, redeem, cancel, vouchers, the charity pickup PDF and saved cards
 * against BackendStub through the app's client. Orders and cards go into the backend directly with
 * addOrder and addSavedCard, which start orders ACTIVE and therefore paid. They are then read back
 * or changed through the API. Some assertions read the backend's own Order object to see the state
 * a call left.
 */
package network

import backend.BackendStub
import com.app.tgtg.model.remote.order.CancelOrderState
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.RedeemState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.voucher.FilterType
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The orders and vouchers of the backend stand-in through the app's API: the history by month,
 * redeem and cancel, as the order screens call them, and a voucher's details and stores.
 */
@RunWith(RobolectricTestRunner::class)
class OrderBackendTest {
    private val backend = BackendStub().start()
    private val app = RuntimeEnvironment.getApplication()
    private val client = TestClient(backend, app)
    private val api = client.api
    private lateinit var user: BackendStub.User

    @Before
    fun signedIn() {
        user = client.signIn("ann@example.com", "Ann")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun historyListsOrdersByMonthNewestFirst() = runBlocking(Dispatchers.IO) {
        val now = Instant.now()
        val later = now.plus(2, ChronoUnit.HOURS)
        // The purchase times fix the months: October with two bags, November with one, 3 bags in
        // all.
        backend.addOrder(user, "Bread bag", "Corner Bakery", later, later.plus(1, ChronoUnit.HOURS), 2, Instant.parse("2026-10-03T10:00:00Z"))
        backend.addOrder(user, "Fruit bag", "Green Grocer", later, later.plus(1, ChronoUnit.HOURS), 1, Instant.parse("2026-11-20T10:00:00Z"))

        val history = api.listMonthlyOrders(ListOrdersRequest(user.id)).getOrThrow()

        assertEquals(3, history.magicBagCount)
        // Months are sorted by year, then month, descending, so November comes first.
        assertEquals(listOf(11, 10), history.monthlyOrders.map { it.month })
        assertEquals("Green Grocer", history.monthlyOrders[0].orderList!!.single().storeName)
        assertEquals(OrderState.ACTIVE, history.monthlyOrders[1].orderList!!.single().state)
    }

    @Test
    fun redeemAndCancelChangeTheOrdersState() = runBlocking(Dispatchers.IO) {
        // Pickup starts an hour ahead, because cancel refuses an order at or after its pickup
        // start.
        val start = Instant.now().plus(1, ChronoUnit.HOURS)
        val collected = backend.addOrder(user, "Bread bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS))
        val cancelled = backend.addOrder(user, "Fruit bag", "Green Grocer", start, start.plus(1, ChronoUnit.HOURS))

        // Redeem moves ACTIVE to REDEEMED; a second redeem finds REDEEMED and answers
        // ALREADY_REDEEMED without changing anything.
        assertEquals(RedeemState.SUCCESS, api.redeemOrder(collected.id).getOrThrow().state)
        assertEquals(RedeemState.ALREADY_REDEEMED, api.redeemOrder(collected.id).getOrThrow().state)
        assertEquals(OrderState.REDEEMED, api.getOrder(collected.id).getOrThrow().order.state)

        assertEquals(CancelOrderState.SUCCESS, api.cancelOrder(cancelled.id, CancelOrderRequest(reason = "1")).getOrThrow().state)
        // Read from the backend's Order, since the cancel answer carries only the call's own
        // outcome.
        assertEquals("REFUNDED_OR_CANCELLED", cancelled.state)
    }

    @Test
    fun addedVoucherIsListedWithDetailsAndStores() = runBlocking(Dispatchers.IO) {
        // The code is upper-cased and must be one of the backend's known codes; the voucher's id
        // becomes the user id, a dash and the code.
        api.addVoucher(AddVoucherRequest(user.id, "FRIEND10")).getOrThrow()

        val voucher = api.listVouchers(VoucherListRequest(user.id)).getOrThrow().vouchers!!.single()
        val details = api.getVoucherDetails(voucher.id!!, VoucherDetailRequest(user.id)).getOrThrow()
        val stores = api.getVoucherFilterList(voucher.id!!, VoucherFilterRequest(user.id)).getOrThrow()

        assertEquals("Friend voucher", details.name)
        // FRIEND10 lists two allowed stores and excludes none, so its filter is a whitelist.
        assertEquals(FilterType.WHITELIST, details.filterType)
        assertEquals(listOf("Corner Bakery", "Bread & Co"), stores.whitelist!!.map { it.name })
    }

    @Test
    fun charityDocumentUrlServesAPdf() = runBlocking(Dispatchers.IO) {
        val start = Instant.now().plus(1, ChronoUnit.HOURS)
        // Any order of the user gets a document URL; this account is not a charity one.
        val order = backend.addOrder(user, "Charity bag", "Corner Bakery", start, start.plus(1, ChronoUnit.HOURS))

        val url = api.getCharityPickupDocumentUrl(order.id).getOrThrow().url!!
        // Fetched without the client or a token, because the PDF path is answered before the
        // backend checks who is signed in.
        val pdf = java.net.URL(url).readBytes().decodeToString()

        assertEquals("%PDF", pdf.take(4))
        // The PDF text keeps the id's letters, digits and dashes, which is all a UUID has, so the
        // full id appears.
        assertEquals(true, pdf.contains(order.id))
    }

    @Test
    fun savedCardIsListedAndDeleted() = runBlocking(Dispatchers.IO) {
        val card = backend.addSavedCard(user, "**** 4242")
        // No supported types are sent, so no new methods are listed; the user's saved cards are
        // appended regardless, marked adyenSavedPaymentMethod.
        suspend fun saved() = api.getPaymentMethods(PaymentMethodsRequest(arrayListOf())).getOrThrow().paymentMethods!!.filter { it.providerType == "adyenSavedPaymentMethod" }

        assertEquals(listOf("**** 4242"), saved().map { it.displayValue })
        // The backend answers success only when a card with the sent identifier was removed.
        assertEquals(true, api.deleteSavedCard(DeleteCardRequest("ADYEN", card.identifier, user.id)).getOrThrow().success)
        assertEquals(emptyList<String>(), saved().map { it.displayValue })
    }
}
