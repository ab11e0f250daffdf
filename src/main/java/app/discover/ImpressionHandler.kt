/*
 * Forwards each impression event to the adapter's current impressionConsumer, if one is set.
 */
package app.discover

import app.analytics.ImpressionEvent

class ImpressionHandler(private val adapter: DiscoverAdapter) : Function1<ImpressionEvent, Unit> {
    override fun invoke(impression: ImpressionEvent) {
        adapter.impressionConsumer?.invoke(impression)
    }
}
