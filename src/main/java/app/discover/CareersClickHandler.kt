/*
 * Opens the careers web address stored in the user settings with a view intent when the careers UI
 * is clicked, logging an analytics event just before launch.
 */
package app.discover

import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.inappupdate.InAppUpdateActivity
import app.order.db.UserDataManager

/**
 * Handles clicks on the careers access UI.
 */
class CareersClickHandler(
    private val host: ItemCarouselView
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // The cast throws if the host's context does not resolve to an InAppUpdateActivity, so
        // this view must sit inside one.
        val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(host.getContext()) as InAppUpdateActivity
        val careersUrl = UserDataManager.getUserSettings().careersUrl
        // With no careers URL set, a click does nothing and no event is logged.
        if (careersUrl != null) {
            EventTrackingManager.logEvent(AnalyticsEvent.ACTION_CAREERS)
            activity.startActivity(
                Intent("android.intent.action.VIEW", Uri.parse(careersUrl))
            )
        }
    }
}
