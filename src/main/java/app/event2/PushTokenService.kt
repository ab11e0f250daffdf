package app.event2

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.api.TgtgApi
import app.order.db.AppSettingsManager
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.PushToken
import app.settings.AppSettings as AppSettings2

/**
 * The app settings from the backend (countries, legal links) and this device's push token.
 */
class PushTokenService(
    val context: Context,
    private val apiService: TgtgApi,
    private val appSettingsManager: AppSettingsManager
) {

    fun getAppSettingsManager(): AppSettingsManager = appSettingsManager

    fun getAppSettings(): AppSettings = appSettingsManager.settings!!

    /** Keeps the settings in memory and in the preferences, where the next start reads them. */
    fun storeAppSettings(settings: AppSettings) {
        appSettingsManager.settings = settings
        // The base activity's listener opens the message screen when either flag turns on.
        appSettingsManager.shownMessage = settings.showMessage
        appSettingsManager.shownBlock = settings.blockApp
        appSettingsManager.showMessageOrBlock = settings.showMessage || settings.blockApp
        AppSettings2.settings.edit().putString("appSettings", settings.toJson()).apply()
    }

    /** Fetches the app settings; the stored ones are returned when the backend can't be reached. */
    suspend fun register(): AppSettings {
        apiService.getAppSettings().onSuccess { storeAppSettings(it) }
        return getAppSettings()
    }

    /** Sends the push token; it is remembered only once the backend has it. */
    suspend fun sendToken(token: String) {
        apiService.savePushToken(PushToken(token)).onSuccess {
            AppSettings2.appsettings.edit().putString("pushToken", token).apply()
        }
    }

    /**
     * Whether push notifications have to be asked for at sign-up in this country: the system does
     * not yet let the app post them, so they stay off until the user opts in.
     */
    fun requiresOptIn(countryIso: String?): Boolean =
        !NotificationManagerCompat.from(context).areNotificationsEnabled()
}
