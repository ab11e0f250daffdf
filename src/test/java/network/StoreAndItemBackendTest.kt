package network

import adapters.ResultCallAdapterFactory
import api.TokenApiService
import app.api.TgtgApi
import app.event2.AuthRepository
import app.event2.AuthResult
import app.event2.StoreRepository
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import converters.ResponseConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The store page's and item screen's calls (store/v4, item/v7 and its favourite) against the
 * backend stand-in's catalogue, through the app's client and models.
 */
@RunWith(RobolectricTestRunner::class)
class StoreAndItemBackendTest {
    private val backend = BackendStub().start()
    private val app = RuntimeEnvironment.getApplication()
    private val tokens = client(TokenApiService::class.java, null)
    private val api = client(TgtgApi::class.java, tokens)
    private val near = LatLngInfo(51.5074, -0.1278)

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
        backend.addUser("ann@example.com", "Ann")
        val pollingId = api.authByEmail(EmailAuthenticateRequest(email = "ann@example.com")).getOrThrow().pollingId
        val request = AuthByRequestPollingIdRequest("ann@example.com", pollingId)
        assertTrue(AuthRepository(api).authByRequestPollingId(request) is AuthResult.Pending)
        val pin = backend.outbox.getValue("ann@example.com").last().split(" ")[1]
        val login = api.authByRequestPin(AuthByRequestPinRequest("ann@example.com", pin, pollingId)).getOrThrow()
        UserDataManager.storeTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
    }

    @After
    fun stop() = backend.stop()

    private fun userId() = runBlocking(Dispatchers.IO) { api.getUser().getOrThrow().userId!! }

    @Test
    fun storePageListsTheStoresItemsWithTheirState() = runBlocking(Dispatchers.IO) {
        val store = StoreRepository(api).getStore(userId(), "1001", near).getOrThrow()
        assertEquals("Corner Bakery", store.storeName)
        assertEquals("1 Harbour Street", store.storeLocation.address.streetAddress)
        assertTrue(store.distance > 0.0 && store.distance < 5.0)
        assertEquals(listOf("Bread bag", "Pastry bag"), store.items!!.map { it.information.name })
        assertEquals(ItemState.SOLD_OUT, store.items!![1].itemState)
    }

    @Test
    fun itemShowsPriceStoreAndTheUsersFavourite() = runBlocking(Dispatchers.IO) {
        val request = ItemRequest(origin = near, userId = userId())
        val item = api.updateItem("2001", request).getOrThrow()
        assertEquals("Bread bag", item.information.name)
        assertEquals(399, item.information.displayPrice!!.minorUnits)
        assertEquals("Corner Bakery", item.store.storeName)
        assertEquals(false, item.favorite)
        api.setItemFavorite("2001", SetFavoriteRequest(true)).getOrThrow()
        assertEquals(true, api.updateItem("2001", request).getOrThrow().favorite)
    }

    @Test
    fun soldOutItemsSimilarItemsAreTheOthersWithStockNearestFirst() = runBlocking(Dispatchers.IO) {
        val request = ListItemRequest(userId = userId(), origin = near, radius = 10.0, pageSize = 10,
            withStockOnly = true, soldOutItemId = "2002")
        val items = api.listItems(request).getOrThrow().items
        assertEquals(listOf("2001", "2003"), items.map { it.information.itemId })
        assertEquals("Corner Bakery", items[0].store.storeName)
    }

    @Test
    fun priceCalculationsGiveOnePricePerQuantityInStock() = runBlocking(Dispatchers.IO) {
        val prices = api.getPriceCalculations("2003", GetPriceCalculationsRequest(false, userId())).getOrThrow()
        assertEquals(listOf(1, 2), prices.map { it.quantity })
        assertEquals(900, prices[1].priceIncludingTaxes!!.minorUnits)
        assertEquals(900, prices[1].priceExcludingTaxes!!.minorUnits + prices[1].totalAppliedTaxes!!.minorUnits)
    }
}
