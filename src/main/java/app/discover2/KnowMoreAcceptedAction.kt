/*
 * Positive action of the know-more popup: it clears the overlay, records acceptance, and begins
 * onboarding.
 */
package app.discover2

import app.analytics.AnalyticsEvent
import com.app.tgtg.activities.main.MainActivity
import kotlin.jvm.functions.Function0

internal class KnowMoreAcceptedAction(
    private val activity: MainActivity?,
    private val fragment: DiscoverFragment,
) : Function0<Unit> {
    override fun invoke() {
        activity?.setOverlayVisibility(false)
        fragment.discoverViewModel.analyticsTracker.track(
            event = AnalyticsEvent.ACTION_POP_UP,
            key = "Accepted",
            value = true
        )

        // STEP_ONE is both queued as a tooltip on the activity and stored on the fragment. With a
        // null activity, only the fragment records it.
        val step = OnboardingStep.STEP_ONE
        activity?.queueOnboardingTooltip(step, null)
        fragment.setOnboardingStep(step)
    }
}
