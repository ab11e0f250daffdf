/*
 * Gives the notification screen a user repository for saving the push opt-in choice.
 */
package com.app.tgtg.activities.postpurchase.notification

import androidx.lifecycle.ViewModel
import app.event2.UserRepository

class NotificationExplanationViewModel(
    val userRepository: UserRepository
)  : ViewModel() {
}
