package app.event2

import app.analytics.ImpressionEvent

/**
 * Impressions collected and not posted yet; a screen coming back clears them to count afresh.
 */
val EventRepository.pendingEvents: MutableMap<String, ImpressionEvent> get() = pendingImpressions
