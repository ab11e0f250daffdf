package network

import adapters.ResultCallAdapterFactory
import api.TokenApiService
import app.api.TgtgApi
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerTooltipMarkAsSeenRequest
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import converters.ResponseConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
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
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The delivery tab's calls against the backend stand-in: its paged delivery items (one sold out),
 * the delivery orders waiting for an NPS answer, and the items' "new" mark once seen.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryBackendTest {
    private val backend = BackendStub().start()
    private val app = RuntimeEnvironment.getApplication()
    private val tokens = client(TokenApiService::class.java, null)
    private val api = client(TgtgApi::class.java, tokens)

    private fun <T> client(service: Class<T>, tokenService: TokenApiService?): T = Retrofit.Builder()
        .baseUrl(backend.server.url)
        .client(NetworkModule.createHttpClient(app, tokenService))
        .addConverterFactory(ResponseConverterFactory.instance)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(NetworkModule().json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build().create(service)

    @Before
    fun signedIn() = runBlocking(Dispatchers.IO) {
        AppSettings.settings = app.getSharedPreferences("TGTG.PREF", 0)
        UserDataManager.storeTokens(null, null, null)
        backend.addUser("ann@example.com", "Ann", "NL")
        val pollingId = api.authByEmail(EmailAuthenticateRequest(email = "ann@example.com")).getOrThrow().pollingId
        val pin = backend.outbox.getValue("ann@example.com").last().split(" ")[1]
        val login = api.authByRequestPin(AuthByRequestPinRequest("ann@example.com", pin, pollingId)).getOrThrow()
        UserDataManager.storeTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun deliveryItemsComePageByPageWithTheSoldOutOneLast() = runBlocking(Dispatchers.IO) {
        val items = api.getManufacturerItems(ManufacturerItemsRequest("u", "NL", 50, 1)).getOrThrow().manufacturerItems!!
        assertEquals(listOf("Snack parcel", "Breakfast parcel", "Drinks parcel"), items.map { it.displayName })
        assertEquals(0, items.last().itemsAvailable)
        assertNotNull(items.last().soldOutAt)
        assertNull(items.first().soldOutAt)
        assertEquals(1299, items.first().itemInformation.displayPrice!!.minorUnits)
        assertEquals("EUR", items.first().itemInformation.displayPrice!!.currency)
        val faq = items.first().itemInformation.manufacturerInformation!!.faqList!!
        assertEquals(listOf("faq-1", "faq-2"), faq.map { it.eventId })

        val second = api.getManufacturerItems(ManufacturerItemsRequest("u", "NL", 2, 2)).getOrThrow().manufacturerItems!!
        assertEquals(listOf("Drinks parcel"), second.map { it.displayName })
    }

    @Test
    fun aRatedDeliveryOrderIsNoLongerOffered() = runBlocking(Dispatchers.IO) {
        val orders = api.listRateableManufacturerOrders().getOrThrow()
        assertEquals(listOf("Snack parcel"), orders.map { it.itemName })
        api.rateOrder(orders.single().orderId!!, OrderRatingItem()).getOrThrow()
        assertTrue(api.listRateableManufacturerOrders().getOrThrow().isEmpty())
    }

    @Test
    fun seenItemsAreNoLongerNew() = runBlocking(Dispatchers.IO) {
        val before = api.getManufacturerItems(ManufacturerItemsRequest("u", "NL", 50, 1)).getOrThrow().manufacturerItems!!
        assertTrue(before.all { it.newItem })
        api.markManufacturerTooltipSeen(ManufacturerTooltipMarkAsSeenRequest(listOf("delivery-1"))).getOrThrow()
        val after = api.getManufacturerItems(ManufacturerItemsRequest("u", "NL", 50, 1)).getOrThrow().manufacturerItems!!
        assertEquals(listOf(false, true, true), after.map { it.newItem })
    }
}
