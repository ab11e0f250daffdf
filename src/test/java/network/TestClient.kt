package network

import adapters.ResultCallAdapterFactory
import android.app.Application
import api.TokenApiService
import app.api.TgtgApi
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import converters.ResponseConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The app's API pointed at the backend stand-in, built the way NetworkModule builds it, for tests
 * that call the repositories; [signIn] logs a stand-in user in by e-mail and PIN and stores the tokens.
 */
class TestClient(private val backend: BackendStub, private val app: Application) {
    val tokens = create(TokenApiService::class.java, null)
    val api = create(TgtgApi::class.java, tokens)

    fun <T> create(service: Class<T>, tokenService: TokenApiService?): T = Retrofit.Builder()
        .baseUrl(backend.server.url)
        .client(NetworkModule.createHttpClient(app, tokenService))
        .addConverterFactory(ResponseConverterFactory.instance)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(NetworkModule().json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build().create(service)

    /** Starts signed out, with the stand-in user [email]. */
    fun signedOut(email: String, name: String, countryId: String = "GB"): BackendStub.User {
        AppSettings.settings = app.getSharedPreferences("TGTG.PREF", 0)
        UserDataManager.storeTokens(null, null, null)
        return backend.addUser(email, name, countryId)
    }

    /** Signs the new stand-in user [email] in with the PIN that the backend mailed. */
    fun signIn(email: String, name: String, countryId: String = "GB"): BackendStub.User = runBlocking(Dispatchers.IO) {
        val user = signedOut(email, name, countryId)
        val pollingId = api.authByEmail(EmailAuthenticateRequest(email = email)).getOrThrow().pollingId
        api.authByRequestPollingId(AuthByRequestPollingIdRequest(email, pollingId))
        val pin = backend.outbox.getValue(email).last().split(" ")[1]
        val login = api.authByRequestPin(AuthByRequestPinRequest(email, pin, pollingId)).getOrThrow()
        UserDataManager.storeTokens(login.accessToken, login.refreshToken, login.accessTokenTtlSeconds)
        user
    }

    /** Signs in as [signIn] does and stores the backend's profile and user settings, as the login screen does on success. */
    fun signInWithProfile(email: String, name: String, countryId: String = "GB"): BackendStub.User {
        val user = signIn(email, name, countryId)
        UserDataManager.storeUser(runBlocking(Dispatchers.IO) { api.getUser().getOrThrow() })
        UserDataManager.storeUserSettings(runBlocking(Dispatchers.IO) { api.getUserSettings().getOrThrow() })
        return user
    }
}
