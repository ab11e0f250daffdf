package network

import android.app.Application
import api.RefreshTokenRequest
import api.TokenApiService
import app.order.db.UserDataManager
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException

/**
 * Network settings of the app component: the JSON format of the backend and its HTTP clients.
 */
class NetworkModule {

    /** Unknown keys in an answer are skipped, so newer backends don't break decoding. */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    companion object {
        /**
         * The client of the backend services. With a token service it puts the user's token on each
         * call and, when the backend refuses it (401), refreshes it once through that service; the
         * token service's own client gets null and carries no token.
         */
        @JvmStatic
        fun createHttpClient(application: Application, tokenApiService: TokenApiService?): OkHttpClient {
            val builder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cache(Cache(File(application.cacheDir, if (tokenApiService != null) "http" else "http-token"), 10L * 1024 * 1024))
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                        .header("Accept", "application/json")
                        .header("Accept-Language", Locale.getDefault().toLanguageTag())
                    if (tokenApiService != null) {
                        UserDataManager.getAuthorizationHeader()?.let { request.header("Authorization", it) }
                    }
                    chain.proceed(request.build())
                }
            if (tokenApiService != null) builder.authenticator(TokenAuthenticator(tokenApiService))
            return builder.build()
        }
    }

    private class TokenAuthenticator(val tokenApiService: TokenApiService) : Authenticator {

        override fun authenticate(route: Route?, response: Response): Request? {
            // A call that was already retried with a fresh token is not retried again.
            if (response.priorResponse != null) return null
            synchronized(this) {
                // Another call may have refreshed the token while this one waited.
                val current = UserDataManager.getAuthorizationHeader()
                if (current != null && current != response.request.header("Authorization")) {
                    return response.request.newBuilder().header("Authorization", current).build()
                }
                val refreshToken = UserDataManager.getRefreshToken() ?: return null
                val result = runBlocking { tokenApiService.refreshToken(RefreshTokenRequest(refreshToken)) }
                val tokens = result.getOrNull()
                if (tokens?.accessToken == null) {
                    // The backend refused the refresh token: the session is over.
                    if (result.exceptionOrNull() is HttpException) runBlocking { UserDataManager.logoutOnUnauthorized() }
                    return null
                }
                UserDataManager.storeTokens(tokens.accessToken, tokens.refreshToken, tokens.accessTokenTtlSeconds)
                return response.request.newBuilder().header("Authorization", "Bearer ${tokens.accessToken}").build()
            }
        }
    }
}
