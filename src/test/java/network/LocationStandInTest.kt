package network

import adapters.ResultCallAdapterFactory
import api.TokenApiService
import app.api.TgtgApi
import app.event2.LocationRepository
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import backend.Places
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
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
 * The location picker's calls against the backend stand-in: place search by text, reverse lookup
 * of a point and the store pins, through the app's client and its location repository.
 */
@RunWith(RobolectricTestRunner::class)
class LocationStandInTest {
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
        backend.addUser("ann@example.com", "Ann")
        val pollingId = api.authByEmail(EmailAuthenticateRequest(email = "ann@example.com")).getOrThrow().pollingId
        val pin = backend.outbox.getValue("ann@example.com").last().split(" ")[1]
        val login = api.authByRequestPin(AuthByRequestPinRequest("ann@example.com", pin, pollingId)).getOrThrow()
        UserDataManager.storeTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun searchFindsPlacesByName() = runBlocking(Dispatchers.IO) {
        val found = LocationRepository(api).getLocationSearchResult(LocationRequest("copen")).getOrThrow().locations!!
        assertEquals(listOf("Copenhagen, Denmark"), found.map { it.displayName })
        val place = found.single()
        assertEquals(55.6761, place.mapCenter!!.latitude, 1e-6)
        // The bounding box lies around the centre.
        assertTrue(place.mapBoundingBox!!.mapTopLeft!!.latitude > place.mapCenter!!.latitude)
        assertTrue(place.mapBoundingBox!!.mapBottomRight!!.longitude > place.mapCenter!!.longitude)
    }

    @Test
    fun reverseLookupNamesTheNearestPlace() = runBlocking(Dispatchers.IO) {
        val location = api.reverseLookup(GeoLocation(51.51, -0.12)).getOrThrow().location!!
        assertEquals("London, United Kingdom", location.displayName)
    }

    @Test
    fun storePinsComeFromTheStandInsStores() = runBlocking(Dispatchers.IO) {
        val pins = LocationRepository(api).getLocationList()!!
        assertEquals(Places.businessLocations.size, pins.size)
        assertTrue(pins.any { it.latitude in 55.6..55.7 && it.longitude in 12.5..12.6 })
    }
}
