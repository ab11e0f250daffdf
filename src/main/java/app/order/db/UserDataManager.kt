/*
 * Keeps the signed-in session as process-wide state: tokens, the user and the user's settings are
 * cached in fields, filled on first read from AppSettings2 preferences and written back by the
 * store methods. clearUserSession tears the session down across preferences, the Android keystore,
 * WorkManager and the local database. logoutOnUnauthorized runs it under a mutex before calling
 * onLogout.
 */
package app.order.db

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import app.analytics.EventTrackingManager
import app.ui.util.PickupTimeFormatter
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.logging.AppLogger
import common.AccountCleaner
import app.discover2.OnboardingStep
import app.settings.AppSettings as AppSettings2

object UserDataManager {
    /**
     * While this is null, getUserData and getUserSettings ignore stored JSON, and storeUser and
     * storeUserSettings persist nothing for a non-null value.
     */
    var context: Context? = null
    private var userData: UserData? = null
    private var userSettings: UserSettings? = null
    
    var settingsListener: BooleanCallback? = null
    
    private var accessToken: String? = null
    private var refreshToken: String? = null
    var tokenExpiresAt: Long? = null
    private var userId: String? = null
    var panicDismissed = false

    var onLogout: (() -> Unit)? = null

    private val logoutMutex = Mutex()

    /**
     * Caches the stored token on the first hit; while none is stored, the field stays null and
     * preferences are read again on each call.
     */
    fun getAccessToken(): String? {
        if (accessToken == null) {
            if (AppSettings2.settings.getString("accessToken", null) != null) accessToken =
                AppSettings2.settings.getString("accessToken", null)
        }
        return accessToken
    }

    fun getAuthorizationHeader(): String? {
        return if (getAccessToken() != null) "Bearer ${getAccessToken()}" else null
    }

    fun getRefreshToken(): String? {
        if (refreshToken == null) {
            if (AppSettings2.settings.getString("refreshToken", null) != null) refreshToken =
                AppSettings2.settings.getString("refreshToken", null)
        }
        return refreshToken
    }

    /**
     * Never returns null: a missing context, missing JSON or a parse failure all yield
     * UserData.emptyUserData, which is cached and stays until storeUser replaces it. The first
     * load also sets userId and the tracking user id.
     */
    fun getUserData(): UserData {
        if (userData == null) {
            var user: UserData? = null
            if (context != null) {
                val json = AppSettings2.getUserDataJson()
                if (json != null) {
                    try {
                        user = UserData.fromJson(json)
                    } catch (_: Exception) {
                    }
                }
            }
            if (user == null) user = UserData.emptyUserData
            userData = user
            userId = userData!!.userId
            EventTrackingManager.instance.setUserId2(userData!!)
        }
        return userData!!
    }
    /**
     * Tries the cached userId, then AppSettings2.currentUserId (loaded from the currentUserId
     * preference if unset), then the user id inside stored user JSON, and returns null when none
     * of these exists.
     */
    val userId2: String?
        get() {
            if (userId == null) {
                if (AppSettings2.currentUserId == null) AppSettings2.currentUserId =
                    AppSettings2.settings.getString("currentUserId", null)
                if (AppSettings2.currentUserId != null) {
                    if (AppSettings2.currentUserId == null) AppSettings2.currentUserId =
                        AppSettings2.settings.getString("currentUserId", null)
                    userId = AppSettings2.currentUserId
                } else if (AppSettings2.getUserDataJson() != null) userId = getUserData().userId
            }
            return userId
        }

    fun getUserSettings(): UserSettings {
        if (userSettings == null) {
            var settings: UserSettings? = null
            if (context != null) {
                val json = AppSettings2.settings.getString("userSettingsJson", null)
                if (json != null) {
                    try {
                        settings = UserSettings.fromJson(json)
                    } catch (_: Exception) {
                    }
                }
            }
            userSettings = settings ?: UserSettings()
        }
        return userSettings!!
    }
    val isLoggedIn: Boolean get() = !userId2.isNullOrEmpty()

    suspend fun logoutOnUnauthorized(): Unit? {
        // The mutex makes concurrent unauthorized responses clear the session one after another;
        // each still clears and calls onLogout, and the result is null when no handler is set.
        return logoutMutex.withLock {
            clearUserSession()
            onLogout?.invoke()
        }
    }

    fun clearUserSession() {
        if (context != null) WorkManager.getInstance(context!!).cancelUniqueWork("UserPolling2")
        AppSettings2.clearSettings()
        storeUser(null)
        storeUserSettings(null)
        storeTokens(null, null, null)
        val ks = java.security.KeyStore.getInstance("AndroidKeyStore")
        ks.load(null)
        // Delete the keystore entries stored under these aliases
        for (key in AppSettings2.getUserIds()) {
            // A KeyStoreException for one alias is ignored so the remaining aliases are still
            // deleted.
            try {
                ks.deleteEntry(key)
            } catch (_: java.security.KeyStoreException) {
            }
        }

        settingsListener = null

        if (context != null) {
            val db = LocalDatabase.getInstance(context!!)
            // The database cleanup runs asynchronously on GlobalScope, so this method returns
            // before those rows are gone, and any failure there is swallowed.
            GlobalScope.launch {
                try {
                    db.orderDao().deleteAll()
                    for (uid in AppSettings2.getUserIds()) {
                        db.getSettingsStore().remove(uid)
                    }
                } catch (_: Throwable) {
                }
            }
        }

        if (AppSettings2.trackingSettings.analytics) {
            FirebaseCrashlytics.getInstance().setUserId("")
        }

        AppSettings2.settings.edit().clear().apply()
    }

    /**
     * Records whether notifications are currently enabled on the user before caching and saving
     * it.
     */
    fun storeUser(user: UserData?) {
        if (context != null && user != null)
            user.wantsPushNotifications = NotificationManagerCompat.from(context!!).areNotificationsEnabled()
        userData = user
        userId = userData?.userId
        AppLogger.tree.info("UPDATE: storeUser")
        if (context != null && user != null) {
            // AccountCleaner.clean runs only when no user JSON is stored yet, such as on the first
            // save after a session was cleared.
            if (AppSettings2.getUserDataJson() == null) AccountCleaner.clean(context!!)
            AppSettings2.currentUserId = user.userId
            AppSettings2.settings.edit().putString("currentUserId", AppSettings2.currentUserId).apply()
            val userJson: String
            try {
                userJson = user.toJson()
            } catch (_: Exception) {
                return
            }
            AppSettings2.settings.edit().putString("currentUser", userJson).apply()
        } else if (user == null) {
            AppSettings2.settings.edit().putString("currentUser", null).apply()
            AppSettings2.currentUserId = null
            AppSettings2.settings.edit().putString("currentUserId", AppSettings2.currentUserId).apply()
        }
    }

    fun storeUserSettings(settings: UserSettings?) {
        // settingsListener fires only when settings were already cached and showManufacturerItems
        // differs: if the cached value is false and the new one is true, it calls onResult(true),
        // and a null argument never fires it.
        if (userSettings != null) {
            val unchanged = (settings != null
                    && userSettings!!.showManufacturerItems == settings.showManufacturerItems)
            if (!unchanged && settingsListener != null && settings != null) {
                settingsListener?.onResult(settings.showManufacturerItems)
            }
        }

        userSettings = settings
        AppLogger.tree.info("UPDATE: storeUserSettings")
        val ctx = context
        // A null argument clears only the cache; the stored JSON stays, so the next
        // getUserSettings call with context set reloads it.
        if (ctx != null && settings != null) {
            val json: String
            try {
                json = settings.toJson()
            } catch (_: Exception) {
                AppLogger.tree.info("UPDATE: setUserSettings")
                return
            }
            AppSettings2.settings.edit().putString("userSettingsJson", json).apply()
        }
        AppLogger.tree.info("UPDATE: setUserSettings")
    }

    val isShowPanic: Boolean
        get() {
            // Loads settings first so the check also works before anything was cached.
            if (userSettings == null) getUserSettings()
            return userSettings!!.panicMessage != null && userSettings!!.panicMessage!!.length > 0 && !panicDismissed
        }

    val isNeedsEmailVerification: Boolean
        get() {
            if (userSettings == null) getUserSettings()
            // True when the email is unverified, or when an email change request is active and no
            // panic message is showing.
            return (userSettings != null && !userSettings!!.isUserEmailVerified)
                    || (userSettings != null && userSettings!!.hasActiveEmailChangeRequest && !isShowPanic)
        }
    /**
     * Null tokens are written as null, which removes the key from SharedPreferences; a null
     * expiresIn leaves the old expiry untouched.
     */
    fun storeTokens(accessToken: String?, refreshToken: String?, expiresIn: Long?) {
        val logger = AppLogger.tree
        logger.log("LOGIN", "storeTokens 1")
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        AppSettings2.settings.edit().putString("accessToken", accessToken).apply()
        AppSettings2.settings.edit().putString("refreshToken", refreshToken).apply()
        if (expiresIn != null) {
            // Adds expiresIn to now()/1000: with now() at 5_000_000 and expiresIn 3600, the expiry
            // becomes 8600.
            tokenExpiresAt = expiresIn + PickupTimeFormatter.now() / 1000
            AppSettings2.settings.edit()
                .putLong("accessTokenExpiresAtUtc", tokenExpiresAt ?: 0L).apply()
        }
        logger.log("LOGIN", "storeTokens 2")
    }

    /**
     * How far the signed-in user got through the discover tab's onboarding prompts, kept per user.
     */
    var onboardingStep: OnboardingStep
        get() = OnboardingStep.values().firstOrNull {
            // The key carries the per-user prefix; a missing key reads as 0, and an int matching
            // no step's value falls back to STEP_INIT_ZERO.
            it.value == AppSettings2.usersettings.getInt("${AppSettings2.keyPrefix()}_onboardingStep", 0)
        } ?: OnboardingStep.STEP_INIT_ZERO
        set(value) {
            AppSettings2.usersettings.edit().putInt("${AppSettings2.keyPrefix()}_onboardingStep", value.value).apply()
        }
}
