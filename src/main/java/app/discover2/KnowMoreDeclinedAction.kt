/*
 * Dismiss action of the know-more popup: it clears the overlay and logs the refusal as Accepted
 * false.
 */
package app.discover2

import app.analytics.AnalyticsEvent
import com.app.tgtg.activities.main.MainActivity
import kotlin.jvm.functions.Function0

internal class KnowMoreDeclinedAction(
    private val activity: MainActivity?,
    private val fragment: DiscoverFragment,
) : Function0<Unit> {
    override fun invoke() {
        activity?.setOverlayVisibility(false)
        fragment.discoverViewModel.analyticsTracker.track(
            event = AnalyticsEvent.ACTION_POP_UP,
            key = "Accepted",
            value = false
        )
        // Jumps straight to STEP_FIVE_SEEN and queues no tooltip, unlike the accept path, which
        // starts at STEP_ONE.
        fragment.setOnboardingStep(OnboardingStep.STEP_FIVE_SEEN)
    }
}
