/*
 * Opens the system notification settings screen for this app from the header item's context, then
 * logs an analytics event.
 */
package app.orderview.ui

import android.app.Activity
import android.content.Intent
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager

class OpenNotificationSettings(private val headerItem: OrderHeaderItem) : Function0<Unit> {

    override fun invoke() {
        // The header item's context must be an Activity, or the startActivity call throws.
        with(Intent()) {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // Both the app_package/app_uid pair and the provider package extra are set, so the
            // settings screen finds this app whichever keys it reads.
            putExtra("app_package", headerItem.context.packageName)
            putExtra("app_uid", headerItem.context.applicationInfo.uid)
            putExtra("android.provider.extra.APP_PACKAGE", headerItem.context.packageName)
            (headerItem.context as Activity).startActivity(this)
        }
        EventTrackingManager.instance.logEvent2(AnalyticsEvent.ACTION_ORDER_NOTIFICATION_SETTINGS)
    }
}
