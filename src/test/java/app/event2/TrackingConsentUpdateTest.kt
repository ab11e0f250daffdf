/*
 * Checks that UserRepository.updateTrackingConsent sends a ConsentState to the BackendStub for the
 * user signed in before each test, and that it sends nothing when given null. The repository and
 * the client share one api. The stub's record for the signed-in address therefore shows exactly
 * what arrived.
 */
package app.event2

import app.consent.ConsentState
import app.order.db.LocationManager2
import app.order.db.UserDataManager
import backend.BackendStub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.TestClient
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
 * The tracking consent the consent screens save reaches the backend stand-in for the signed-in
 * user.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingConsentUpdateTest {
    private val backend = BackendStub().start()
    private val app = RuntimeEnvironment.getApplication()
    private val client = TestClient(backend, app)
    private val api = client.api
    private val repository = UserRepository(app, api, LocationManager2(app), UserDataManager)

    @Before
    fun signIn() {
        client.signIn("bo@example.com", "Bo")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun declinedMarketingIsSavedAtTheBackend() = runBlocking(Dispatchers.IO) {
        // optedIn arrives as the stub user's basicDataConsent, marketingEnabled arrives as
        // marketingDataConsent, and consentTime arrives unchanged.
        val state = ConsentState(shown = true, optedIn = true, marketingEnabled = false, consentTime = 1234L)
        assertTrue(repository.updateTrackingConsent(state)!!.isSuccess)
        val user = backend.users.getValue("bo@example.com")
        assertEquals(true, user.basicDataConsent)
        assertEquals(false, user.marketingDataConsent)
        assertEquals(1234L, user.consentTime)
    }

    @Test
    fun nothingIsSentWithoutAConsentState() = runBlocking(Dispatchers.IO) {
        // A null state returns null instead of a Result, and the stub's consentTime stays at 0.
        assertNull(repository.updateTrackingConsent(null))
        assertEquals(0L, backend.users.getValue("bo@example.com").consentTime)
    }
}
