package network

import adapters.ResultCallAdapterFactory
import api.TokenApiService
import app.api.TgtgApi
import app.event2.AuthRepository
import app.event2.AuthResult
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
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
 * The discover feed (discover/v1) against the backend stand-in's catalogue, through the app's
 * client and models: the rows near the origin, the favourites row and the nothing-nearby header.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverBackendTest {
    private val backend = BackendStub().start()
    private val app = RuntimeEnvironment.getApplication()
    private val tokens = client(TokenApiService::class.java, null)
    private val api = client(TgtgApi::class.java, tokens)
    private val london = LatLngInfo(51.5074, -0.1278)
    private val farAway = LatLngInfo(40.7128, -74.0060)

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

    private fun feed(origin: LatLngInfo, includeFavorites: Boolean = false) = runBlocking(Dispatchers.IO) {
        api.discoverAllBuckets(DiscoverAllBucketsRequest(location = origin, includeFavorites = includeFavorites))
            .getOrThrow().discoverBuckets
    }

    @Test
    fun favouritesRowComesFirstOnceTheUserHasAFavourite() {
        runBlocking(Dispatchers.IO) { api.setItemFavorite("2003", SetFavoriteRequest(true)).getOrThrow() }
        val buckets = feed(london, includeFavorites = true)
        assertEquals("FAVORITES", buckets[0].displayType)
        assertEquals(listOf("Vegetable box"), buckets[0].items!!.map { it.information.name })
        assertEquals(true, buckets[0].items!![0].favorite)
    }

    @Test
    fun noStoreInReachGivesTheNothingNearbyHeader() {
        val buckets = feed(farAway)
        assertEquals(1, buckets.size)
        assertEquals("HEADER", buckets[0].bucketType)
        assertEquals("NOTHING_NEARBY", buckets[0].displayType)
    }

    @Test
    fun bucketPageListsOnePageOfTheRowAndTheNextPageTheRest() {
        fun page(number: Int) = runBlocking(Dispatchers.IO) { api.discoverSingleBucket(
            DiscoverSingleBucketRequest(
                location = london,
                paging = SingleBucketPaging(number, 2),
                categoryType = BucketFillerType("CLASSIC")
            )
        ).getOrThrow().bucket.items!!.map { it.information.name } }
        assertEquals(listOf("Bread bag", "Pastry bag"), page(0))
        assertEquals(listOf("Vegetable box"), page(1))
    }
}
