package com.app.tgtg.activities.login.optin

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import app.order.db.UserDataManager
import app.analytics.EventTrackingManager
import app.event2.UserRepository
import app.login.optin.OptInMode
import app.order.db.LocationManager2

/**
 * The push opt-in after sign-up or log-in: the user's answer is kept with the user and handed to
 * the analytics services.
 */
class OptInViewModel(
    val localStorage: LocationManager2,
    val userRepository: UserRepository,
    val analytics: EventTrackingManager,
    val userDataManager: UserDataManager,
    val notificationManager: NotificationManagerCompat
) : ViewModel() {

    var mode: OptInMode = OptInMode.SIGNUP

    /** Whether the system lets the app post notifications now. */
    fun notificationsEnabled(): Boolean = notificationManager.areNotificationsEnabled()

    fun setPushOptIn(enabled: Boolean) {
        val user = userRepository.getUserData()
        user.wantsPushNotifications = enabled
        userRepository.saveUser(user)
        analytics.setPushOptIn(enabled)
    }
}
