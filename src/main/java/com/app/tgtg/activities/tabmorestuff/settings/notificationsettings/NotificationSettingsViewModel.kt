/*
 * Holds the notification settings screen state and syncs it with the user repository. AppSettings
 * keeps the last daily reminder the server returned. fetchData loads that value into dailyReminder
 * and the cache. saveSettings compares the edited newsletterOptIn and dailyReminder with the user
 * and the cache, and writes only what differs. The suspend functions call loading.setValue, so
 * they must run on the main thread.
 */
package com.app.tgtg.activities.tabmorestuff.settings.notificationsettings

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.event2.UserRepository
import app.ui.util.FeatureExperiments
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.user.response.DailyReminderRequestResponse
import app.settings.AppSettings
import kotlinx.coroutines.launch

class NotificationSettingsViewModel(
    val userRepository: UserRepository,
    val analytics: EventTrackingManager,
    val settingsStore: FeatureExperiments,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loading

    var newsletterOptIn = false
    var dailyReminder: DailyReminder? = null

    fun isPushEnabled(context: Context) : Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Compares the system notification permission with the stored user flag. Only on a mismatch
     * does it log the change and send the new value from viewModelScope.
     */
    fun brzUpdatePushOptIn(context: Context) {
        val optIn = isPushEnabled(context)
        if (optIn != userRepository.getUser().wantsPushNotifications) {
            analytics.logEventWithValue(
                AnalyticsEvent.ACTION_CHANGE_PUSH_OPTIN,
                "Answer",
                if (optIn) "Opt-In" else "Opt_Out"
            )
            viewModelScope.launch {
                userRepository.updatePushOptIn(optIn)
            }
        }
    }

    suspend fun fetchData() {
        loading.setValue(true)

        val result = userRepository.fetchDailyReminder()
        if (result.isSuccess) {
            result.getOrThrow().let { user ->
                dailyReminder = user.dailyReminderPushNotificationOptIn
                AppSettings.setDailyReminder(dailyReminder)
            }
            loading.setValue(false)
        }
        // On failure dailyReminder falls back to the copy cached in AppSettings, so the screen
        // still shows the last known value and loading is cleared.
        result.exceptionOrNull()?.let { e ->
            dailyReminder = AppSettings.getDailyReminder()
            e.printStackTrace()
            loading.setValue(false)
        }
    }

    fun getDeeplinkParameters(): HashMap<String, String>? =
        savedStateHandle["deeplinkParametersMap"]

    suspend fun saveSettings() {
        val newsletterOptIn = newsletterOptIn
        if (userRepository.getUser().wantsNewsletter() != newsletterOptIn) {
            AppSettings.setNewsletterOptInChanged(true)
            analytics.logEventWithValue(
                AnalyticsEvent.ACTION_CHANGE_EMAIL_OPTIN,
                "Answer",
                if (this.newsletterOptIn) "Opt-In" else "Opt_Out"
            )
            userRepository.updateNewsletterOptIn(newsletterOptIn)
        }
        // Skips the network call when the edited reminder equals the cached server value.
        // Newsletter changes above are sent either way.
        if (AppSettings.getDailyReminder() == dailyReminder) return
        val result = userRepository.updateDailyReminder(
            DailyReminderRequestResponse(dailyReminder)
        )
        if (result.isSuccess) {
            val response = result.getOrThrow()
            // The server's response, not the local edit, becomes both the cached and the current
            // value.
            AppSettings.setDailyReminder(response.dailyReminderPushNotificationOptIn)
            dailyReminder = response.dailyReminderPushNotificationOptIn
        }
        // On failure the edit is dropped and dailyReminder reverts to the cached value.
        result.exceptionOrNull()?.let { e ->
            dailyReminder = AppSettings.getDailyReminder()
            e.printStackTrace()
        }
    }
}
