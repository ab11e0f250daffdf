package app.event2

import adapters.ResultCallAdapterFactory
import api.TokenApiService
import app.api.TgtgApi
import app.consent.ConsentState
import app.order.db.LocationManager2
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import converters.ResponseConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The tracking consent the consent screens save reaches the backend stand-in for the signed-in
 * user.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingConsentUpdateTest {
    private val backend = BackendStub().start()
    private val app = RuntimeEnvironment.getApplication()
    private val tokens = client(TokenApiService::class.java, null)
    private val api = client(TgtgApi::class.java, tokens)
    private val repository = UserRepository(app, api, LocationManager2(app), UserDataManager)

    private fun <T> client(service: Class<T>, tokenService: TokenApiService?): T = Retrofit.Builder()
        .baseUrl(backend.server.url)
        .client(NetworkModule.createHttpClient(app, tokenService))
        .addConverterFactory(ResponseConverterFactory.instance)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(NetworkModule().json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build().create(service)

    @Before
    fun signIn() = runBlocking(Dispatchers.IO) {
        AppSettings.settings = app.getSharedPreferences("TGTG.PREF", 0)
        UserDataManager.storeTokens(null, null, null)
        backend.addUser("bo@example.com", "Bo")
        val pollingId = api.authByEmail(EmailAuthenticateRequest(email = "bo@example.com")).getOrThrow().pollingId
        val pin = backend.outbox.getValue("bo@example.com").last().split(" ")[1]
        val login = api.authByRequestPin(AuthByRequestPinRequest("bo@example.com", pin, pollingId)).getOrThrow()
        UserDataManager.storeTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun declinedMarketingIsSavedAtTheBackend() = runBlocking(Dispatchers.IO) {
        val state = ConsentState(shown = true, optedIn = true, marketingEnabled = false, consentTime = 1234L)
        assertTrue(repository.updateTrackingConsent(state)!!.isSuccess)
        val user = backend.users.getValue("bo@example.com")
        assertEquals(true, user.basicDataConsent)
        assertEquals(false, user.marketingDataConsent)
        assertEquals(1234L, user.consentTime)
    }

    @Test
    fun nothingIsSentWithoutAConsentState() = runBlocking(Dispatchers.IO) {
        assertNull(repository.updateTrackingConsent(null))
        assertEquals(0L, backend.users.getValue("bo@example.com").consentTime)
    }
}
