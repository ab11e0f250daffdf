/*
 * Suspends while the view model's user repository stores the push opt-in flag given as enabled.
 */
package app.notification.explanation

import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationViewModel

suspend fun NotificationExplanationViewModel.updateNotificationSettings(enabled: Boolean) {
    userRepository.updatePushOptIn(enabled)
}
