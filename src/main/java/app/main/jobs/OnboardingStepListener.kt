/*
 * Reacts to onboarding tooltip navigation, moving between steps through the DiscoverFragment or
 * the activity's tooltip queue. Each callback first passes the main binding to
 * popupQueue.dismissAll, so binding must be non-null, then acts on the step's ordinal: next moves
 * forward, previous moves back, dismiss marks STEP_FIVE_SEEN. With a null fragment, only the
 * activity-side steps have any effect.
 */
package app.main.jobs

import android.view.View
import app.discover2.DiscoverFragment
import app.discover2.OnboardingStep
import app.postpurchase.OnboardingListener
import com.app.tgtg.activities.main.MainActivity

class OnboardingStepListener(
    private val activity: MainActivity,
    private val fragment: DiscoverFragment?,
) : OnboardingListener {

    override fun onNext(step: OnboardingStep) {
        activity.popupQueue.dismissAll(activity.binding!!)

        // Branches on the step's position in the enum.
        when (step.ordinal) {
            // Ordinal 1 going forward shows step two; ordinal 0 and any ordinal above 4 fall to
            // the empty else.
            1 -> fragment?.showOnboardingStepTwo()

            2 -> {
                activity.queueOnboardingTooltip(
                    onboardingStep = OnboardingStep.STEP_THREE,
                    highlightView = activity.binding!!.bottomNavigationView
                )
            }

            3 -> fragment?.showOnboardingStepFour()

            4 -> {
                // The last forward step hides the tooltip container before recording step five as
                // seen.
                activity.binding!!.onboardingTooltipContainer.visibility = View.GONE
                fragment?.setOnboardingStep(OnboardingStep.STEP_FIVE_SEEN)
            }

            else -> {}
        }
    }

    override fun onDismiss() {
        activity.popupQueue.dismissAll(activity.binding!!)
        fragment?.setOnboardingStep(OnboardingStep.STEP_FIVE_SEEN)
    }

    override fun onPrevious(step: OnboardingStep) {
        activity.popupQueue.dismissAll(activity.binding!!)

        // Branches on the step's position in the enum.
        when (step.ordinal) {
            2 -> {
                activity.queueOnboardingTooltip(
                    onboardingStep = OnboardingStep.STEP_ONE,
                    highlightView = activity.binding!!.bottomNavigationView
                )
            }

            3 -> fragment?.showOnboardingStepTwo()

            4 -> activity.queueOnboardingTooltip(OnboardingStep.STEP_THREE, null)

            else -> {}
        }
    }

}
