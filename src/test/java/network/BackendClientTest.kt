/*
 * Runs TestClient's api against a BackendStub. logIn walks the email flow: it gets a polling id,
 * finds the poll still pending, takes the PIN from the stub's outbox and stores the tokens the PIN
 * login returns. The tests then check a signed-in call, how error answers become Result failures,
 * and that an expired access token is replaced. The Before method puts the client in its signedOut
 * state for Ann before each test.
 */
package network

import app.event2.AuthRepository
import app.event2.AuthResult
import app.order.db.UserDataManager
import backend.BackendStub
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.api.ApiError
import retrofit2.HttpException

/**
 * The app's HTTP client, converters and Result adapter against the backend stand-in; calls run off
 * the main looper, which the test thread holds.
 */
@RunWith(RobolectricTestRunner::class)
class BackendClientTest {
    private val backend = BackendStub().start()
    private val app = RuntimeEnvironment.getApplication()
    private val client = TestClient(backend, app)
    private val api = client.api

    @Before
    fun signedOut() {
        client.signedOut("ann@example.com", "Ann")
    }

    @After
    fun stop() = backend.stop()

    private fun logIn() = runBlocking(Dispatchers.IO) {
        // getOrThrow rethrows the call's failure, so a failed step ends logIn with that error.
        val pollingId = api.authByEmail(EmailAuthenticateRequest(email = "ann@example.com")).getOrThrow().pollingId
        val request = AuthByRequestPollingIdRequest("ann@example.com", pollingId)
        // Until the mail's PIN or link is used the backend answers 202 without a body.
        assertTrue(AuthRepository(api).authByRequestPollingId(request) is AuthResult.Pending)
        // The PIN is the second space-separated word of the newest mail to Ann; for a mail reading
        // "PIN 123456", index 1 yields "123456".
        val pin = backend.outbox.getValue("ann@example.com").last().split(" ")[1]
        val login = api.authByRequestPin(AuthByRequestPinRequest("ann@example.com", pin, pollingId)).getOrThrow()
        // Once the tokens are stored, later api calls are made as Ann.
        UserDataManager.storeTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
    }

    @Test
    fun signedInCallReturnsTheUsersData() = runBlocking(Dispatchers.IO) {
        logIn()
        assertEquals("Ann", api.getUser().getOrThrow().name)
        assertEquals(true, api.getUserSettings().getOrThrow().isUserEmailVerified)
    }

    @Test
    fun errorAnswersBecomeFailures() = runBlocking(Dispatchers.IO) {
        // Signed out, getUser fails with an HttpException carrying 401.
        assertEquals(401, (api.getUser().exceptionOrNull() as HttpException).code())
        // A rejected email instead fails with an ApiError whose code comes from the answer.
        assertEquals("INVALID_EMAIL", (api.authByEmail(EmailAuthenticateRequest(email = "nobody")).exceptionOrNull() as ApiError).code)
    }

    @Test
    fun expiredTokenIsRefreshedOnce() = runBlocking(Dispatchers.IO) {
        // A TTL of 0 makes the issued access token expired as soon as it is stored.
        backend.accessTokenTtlSeconds = 0
        logIn()
        val expired = UserDataManager.getAccessToken()
        // Restored before the next call, so the token the refresh gets back is still valid.
        backend.accessTokenTtlSeconds = 3600
        assertEquals("ann@example.com", api.getUser().getOrThrow().email)
        // The call succeeded and the stored token changed, so the expired one was refreshed.
        assertNotEquals(expired, UserDataManager.getAccessToken())
    }
}
