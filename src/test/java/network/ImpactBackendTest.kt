package network

import adapters.ResultCallAdapterFactory
import api.TokenApiService
import app.api.TgtgApi
import app.event2.AuthRepository
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.response.CouponCodeState
import converters.ResponseConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
 * The Me page's impact figures and referral coupons, and the money saved and CO2e screens' data,
 * as the app's client reads them from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ImpactBackendTest {
    private val backend = BackendStub().start()
    private val app = RuntimeEnvironment.getApplication()
    private val tokens = client(TokenApiService::class.java, null)
    private val api = client(TgtgApi::class.java, tokens)
    private lateinit var user: BackendStub.User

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
        user = backend.addUser("ann@example.com", "Ann")
        val pollingId = api.authByEmail(EmailAuthenticateRequest(email = "ann@example.com")).getOrThrow().pollingId
        AuthRepository(api).authByRequestPollingId(AuthByRequestPollingIdRequest("ann@example.com", pollingId))
        val pin = backend.outbox.getValue("ann@example.com").last().split(" ")[1]
        val login = api.authByRequestPin(AuthByRequestPinRequest("ann@example.com", pin, pollingId)).getOrThrow()
        UserDataManager.storeTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun mePageCountsTheSavedBagsAndListsTheCoupons() = runBlocking(Dispatchers.IO) {
        user.savedBags += BackendStub.SavedBag(2026, 11, 1200, 400)
        user.savedBags += BackendStub.SavedBag(2026, 12, 900, 300)
        user.referralsClaimed = 1
        val page = api.getMePage().getOrThrow()
        assertEquals(2, page.impact!!.magicBagCount)
        assertEquals(1400, page.impact!!.telvaRex!!.minorUnits)
        assertEquals(2 * BackendStub.CO2E_KG_PER_BAG, page.impact!!.dranoNia, 0.001)
        val referrals = page.userReferralResponse!!
        assertEquals(2, referrals.unusedReferrals)
        assertEquals(CouponCodeState.CLAIMED, referrals.userReferralCoupon[0].state)
        assertNull(referrals.userReferralCoupon[1].state)
        assertTrue(referrals.userReferralCoupon[1].couponCode.startsWith("FRIEND-"))
    }

    @Test
    fun moneySavedIsGroupedByMonthNewestFirst() = runBlocking(Dispatchers.IO) {
        user.savedBags += BackendStub.SavedBag(2026, 11, 1200, 400)
        user.savedBags += BackendStub.SavedBag(2026, 12, 900, 300)
        user.savedBags += BackendStub.SavedBag(2026, 12, 1000, 500)
        val saved = api.getTelvaRex(user.id).getOrThrow()
        assertEquals(listOf(12, 11), saved.telvaRexList.map { it.month })
        assertEquals(2, saved.telvaRexList[0].magicBagCount)
        assertEquals(1100, saved.telvaRexList[0].telvaRex!!.minorUnits)
        assertEquals(1900, saved.telvaRexTotal!!.minorUnits)
    }

    @Test
    fun co2eAvoidedCarriesItsEquivalents() = runBlocking(Dispatchers.IO) {
        repeat(4) { user.savedBags += BackendStub.SavedBag(2026, 12, 1000, 400) }
        val co2e = api.getDranoNia(user.id).getOrThrow()
        assertEquals(10.0, co2e.dranoNiaValue, 0.001)
        assertEquals(40.0, co2e.savedElectricity.value, 0.001)
        assertEquals(1, co2e.savedHotShower.valueHour)
        assertEquals(0, co2e.savedHotShower.valueMinute)
    }
}
