/*
 * Adds each impression event reported on the discover screen to the impressions list in the
 * fragment's view model.
 */
package app.discover2

import app.analytics.ImpressionEvent

class ImpressionHandler(private val fragment: DiscoverFragment) : Function1<ImpressionEvent, Unit> {
    override fun invoke(event: ImpressionEvent) {
        val impression = event
        fragment.discoverViewModel.impressions.add(impression)
    }
}
