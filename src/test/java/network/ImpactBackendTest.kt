/*
 * Drives the Me page and the two impact screens from bags added straight onto the signed-in
 * BackendStub.User, because the backend computes every figure from that list on each request. Sums
 * are in minor units: telvaRex is the original value minus what was paid, and dranoNia is 2.5 kg
 * per bag.
 */
package network

import backend.BackendStub
import com.app.tgtg.model.remote.user.response.CouponCodeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Me page's impact figures and referral coupons, and the money saved and CO2e screens' data,
 * as the app's client reads them from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ImpactBackendTest {
    private val backend = BackendStub().start()
    private val app = RuntimeEnvironment.getApplication()
    private val client = TestClient(backend, app)
    private val api = client.api
    /**
     * The same object the backend holds, so changing it changes what the next request answers.
     */
    private lateinit var user: BackendStub.User

    @Before
    fun signedIn() {
        user = client.signIn("ann@example.com", "Ann")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun mePageCountsTheSavedBagsAndListsTheCoupons() = runBlocking(Dispatchers.IO) {
        user.savedBags += BackendStub.SavedBag(2026, 11, 1200, 400)
        user.savedBags += BackendStub.SavedBag(2026, 12, 900, 300)
        user.referralsClaimed = 1
        val page = api.getMePage().getOrThrow()
        // Two bags: (1200 - 400) + (900 - 300) = 1400, and 2 * 2.5 = 5.0 kg.
        assertEquals(2, page.impact!!.magicBagCount)
        assertEquals(1400, page.impact!!.telvaRex!!.minorUnits)
        assertEquals(2 * BackendStub.CO2E_KG_PER_BAG, page.impact!!.dranoNia, 0.001)
        val referrals = page.userReferralResponse!!
        // Three coupons minus one claimed leaves 2, and only the first coupon, index 0, is marked
        // CLAIMED.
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
        // December holds 600 + 500 = 1100 from two bags and November holds 800; months sort newest
        // first, and the total is 1900.
        assertEquals(listOf(12, 11), saved.telvaRexList.map { it.month })
        assertEquals(2, saved.telvaRexList[0].magicBagCount)
        assertEquals(1100, saved.telvaRexList[0].telvaRex!!.minorUnits)
        assertEquals(1900, saved.telvaRexTotal!!.minorUnits)
    }

    @Test
    fun co2eAvoidedCarriesItsEquivalents() = runBlocking(Dispatchers.IO) {
        repeat(4) { user.savedBags += BackendStub.SavedBag(2026, 12, 1000, 400) }
        val co2e = api.getDranoNia(user.id).getOrThrow()
        // Four bags give 10 kg; electricity is 10 * 4 = 40, and the shower's 10 * 6 = 60 minutes
        // split into 1 hour and 0 minutes.
        assertEquals(10.0, co2e.dranoNiaValue, 0.001)
        assertEquals(40.0, co2e.savedElectricity.value, 0.001)
        assertEquals(1, co2e.savedHotShower.valueHour)
        assertEquals(0, co2e.savedHotShower.valueMinute)
    }
}
