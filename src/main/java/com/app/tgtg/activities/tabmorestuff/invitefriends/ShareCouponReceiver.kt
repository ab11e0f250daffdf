/*
 * Turns the share chooser's report of the picked app into one invite-method event, valued SMS,
 * Email or Third_Party.
 */
package com.app.tgtg.activities.tabmorestuff.invitefriends

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager

// Logs which kind of app the user picked in the share chooser for an invite.
class ShareCouponReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Absent unless the chooser was launched with a callback; without it nothing is logged.
        val cn = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        if (cn != null) {
            val packageType = cn.packageName
            // Compared with the device's current default SMS app, so any messaging app set as
            // default counts.
            if (packageType == Telephony.Sms.getDefaultSmsPackage(context)) {
                EventTrackingManager.logEventWithValue(AnalyticsEvent.ACTION_INVITE_METHOD_SELECTED, "Method", "SMS")
            } else if (packageType == "com.google.android.gm") {
                // Only this exact package counts as Email; other mail apps log Third_Party.
                EventTrackingManager.logEventWithValue(AnalyticsEvent.ACTION_INVITE_METHOD_SELECTED, "Method", "Email")
            } else {
                EventTrackingManager.logEventWithValue(AnalyticsEvent.ACTION_INVITE_METHOD_SELECTED, "Method", "Third_Party")
            }
        }
    }
}
