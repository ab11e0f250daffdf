/*
 * Wraps the daily reminder push opt-in, read from daily_reminder_push_notification_opt_in as a
 * DailyReminder, or null if absent.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.DailyReminder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DailyReminderRequestResponse(
    @SerialName("daily_reminder_push_notification_opt_in")
    var dailyReminderPushNotificationOptIn: DailyReminder? = null
)
