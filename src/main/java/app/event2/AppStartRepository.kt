/*
 * Fetches startup data from the API and passes it to the user, order, voucher and push-token
 * stores. Without a stored access token it loads only app settings. On an SSL failure it updates
 * the security provider and retries once, then returns false. With a token it calls onStartup and
 * saves whichever settings, user and user settings came back. Login stores the tokens first so the
 * next fetch takes the token path, and a foreground refresh runs the same fetch on the external
 * scope without waiting.
 */
package app.event2

import android.content.Context
import android.widget.Toast
import app.api.TgtgApi
import app.obnedor.gateway.OrderRepository
import app.logging.AppLogger
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppStartRepository(
    val context: Context,
    val externalScope: CoroutineScope,
    val apiService: TgtgApi,
    private val userRepository: UserRepository,
    private val orderRepository: OrderRepository,
    private val voucherRepository: VoucherRepository,
    private val appRepository: PushTokenService
) {

    var ready = true

    suspend fun getStartupData(): Boolean {
        val accessToken = userRepository.userStore.getAccessToken()
        // An empty token counts as logged out, the same as null.
        if (accessToken.isNullOrEmpty()) {
            try {
                // A failed result is dropped, and only an SSLException thrown by the call leads to
                // the retry.
                apiService.getAppSettings().onSuccess {
                    appRepository.storeAppSettings(it)
                }
                    .onFailure { }
            } catch (apiEx: SSLException) {
                AppLogger.logError(apiEx)
                // Update the security provider and retry once
                try {
                    ProviderInstaller.installIfNeeded(context)

                    apiService.getAppSettings()
                        .onSuccess {
                            appRepository.storeAppSettings(it)
                        }

                } catch (rarException: GooglePlayServicesRepairableException) {
                    // For a repairable Play services error, the library's notification for that
                    // status code is shown.
                    with(GoogleApiAvailability.getInstance()) {
                        val code = rarException.connectionStatusCode
                        showErrorNotification(context, code)
                    }
                } catch (exception: GooglePlayServicesNotAvailableException) {
                    Toast.makeText(
                        context,
                        GoogleApiAvailability.getInstance().getErrorString(exception.errorCode),
                        Toast.LENGTH_LONG
                    ).show()
                } catch (retryEx: SSLException) {
                    AppLogger.logError(retryEx)
                }
            }
            // Returns false whether or not settings were loaded.
            return false
        } else {
            val startup = apiService.onStartup()
            startup.onSuccess { response ->
                response.appSettings?.let { appRepository.storeAppSettings(it) }
                response.user?.let { userRepository.saveUser(it) }
                response.userSettings?.let { userSettings ->
                    userRepository.userStore.storeUserSettings(userSettings)
                    // Order and voucher state are updated only when user settings are present in
                    // the response.
                    orderRepository.hasActiveOrders = userSettings.hasActiveOrders
                    voucherRepository.refreshOrClearActiveVouchers(userSettings.hasAnyVouchers)
                }
            }
            // True only when onStartup succeeded; missing parts of the response don't change it.
            return startup.isSuccess
        }
    }


    suspend fun onLoggedIn(response: LoginResponse): Boolean {
        // The tokens must be stored before the fetch, or getStartupData would find no token and
        // load only app settings.
        userRepository.userStore.storeTokens(
            response.accessToken,
            response.refreshToken,
            response.accessTokenTtlSeconds
        )
        return getStartupData()
    }

    fun updateOnAppForeground() {
        // The Boolean result is discarded.
        externalScope.launch {
            getStartupData()
        }
    }
}
