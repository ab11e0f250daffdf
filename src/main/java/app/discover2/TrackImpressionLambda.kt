/*
 * Adds each impression event to the discover view model's impression tracker through
 * addImpression.
 */
package app.discover2

import app.analytics.ImpressionEvent

internal class TrackImpressionLambda(private val fragment: DiscoverFragment) : Function1<ImpressionEvent, Unit> {
    override fun invoke(impression: ImpressionEvent) {
        fragment.discoverViewModel.impressionTracker.addImpression(impression)
    }
}
