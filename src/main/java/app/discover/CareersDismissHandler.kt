/*
 * Marks the careers card as dismissed in user settings, logs the dismissal, then hands the owner's
 * row to its listener so the owner can react to the dismissal.
 */
package app.discover

import android.view.View
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.settings.AppSettings as AppSettings2

/**
 * Handles clicks on the dismiss action for the careers card.
 */
class CareersDismissHandler(
    private val owner: ItemCarouselView
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // The flag key is the settings key prefix followed by "_careersCardDismissed", so the
        // dismissal is stored per key prefix.
        AppSettings2.usersettings
            .edit()
            .putBoolean(
                StringBuilder()
                    .append(
                        AppSettings2.keyPrefix()
                    )
                    .append("_careersCardDismissed")
                    .toString(),
                true
            )
            .apply()
        EventTrackingManager
            .logEventWithValue(
                AnalyticsEvent.ACTION_DISCOVER_CARD_DISMISSED,
                "Type",
                "Careers"
            )
        // Throws if the owner has no row set when the dismiss action is clicked.
        owner.listener.invoke(owner.discoverRow!!)
    }
}
