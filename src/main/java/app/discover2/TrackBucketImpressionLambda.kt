/*
 * Forwards each impression to the search view model's tracker via track. It serves SearchFragment,
 * unlike TrackImpressionLambda.
 */
package app.discover2

import app.analytics.ImpressionEvent
import kotlin.jvm.functions.Function1

internal class TrackBucketImpressionLambda(private val fragment: SearchFragment) :
    Function1<ImpressionEvent, Unit> {
    override fun invoke(impression: ImpressionEvent) {
        fragment.searchViewModel.impressionTracker.track(impression)
    }
}
