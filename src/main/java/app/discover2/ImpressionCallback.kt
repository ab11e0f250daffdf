package app.discover2

import app.analytics.ImpressionEvent

/**
 * A search result seen long enough: its impression goes to the search view model's event store.
 */
class ImpressionCallback(private val fragment: SearchFragment) : Function1<ImpressionEvent, Unit> {
    override fun invoke(event: ImpressionEvent) {
        fragment.searchViewModel.eventRepository.addImpression(event)
    }
}
