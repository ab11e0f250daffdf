/*
 * Forwards each impression event to the event repository on the fragment's view model.
 */
package app.favorites

import app.analytics.ImpressionEvent

class ImpressionListener(private val fragment: FragmentFavorites): (ImpressionEvent) -> Unit {

    override fun invoke(impression: ImpressionEvent) {
        fragment.viewModel.eventRepository.addImpression(impression)
    }
}
