/*
 * Completion action whose mode decides what the holder and the argument are. Mode 0 reveals the
 * second step's views on the how-it-works activity, clears isAnimating, records stepIndex and
 * attaches a LayoutRevealListener. Mode 1 only clears the flag and records the step. Any other
 * mode treats the holder as a CountryAdapter, stepIndex as a row position and the argument as the
 * clicked view.
 */
package app.howitworks

import android.animation.Animator
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

import app.editdata.CountryAdapter

import app.util.ActionConsumer

class StepAnimationConsumer(
    val stepIndex: Int,
    val mode: Int,
    val activity: Any
) : ActionConsumer<Any?> {

    override fun accept(animatorRaw: Any?) {
        when (mode) {
            0 -> {
                val inst = activity as HowDoesItWorkActivity
                val animator = animatorRaw as Animator


                // Reveal second step views
                val sublineSecondStep =
                    inst.getCachedView(R.id.secondStepDottedAnimation) as LottieAnimationView
                val viewSecondStep = inst.getCachedView(R.id.secondStepView) as LinearLayout
                val textSecondSteps = inst.getCachedView(R.id.secondStepNumber) as TextView
                inst.showStepViews(sublineSecondStep, viewSecondStep, textSecondSteps)
                inst.isAnimating = false
                inst.currentStep = stepIndex
                (inst.getCachedView(R.id.secondStepDottedAnimation) as LottieAnimationView).viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutRevealListener(inst, 1)
                )
                return
            }
            1 -> {
                val inst = activity as HowDoesItWorkActivity
                val animator = animatorRaw as Animator


                inst.isAnimating = false
                inst.currentStep = stepIndex
            }
            else -> {
                val adapter = activity as CountryAdapter
                val clickedView = animatorRaw as View

                // A country without an ISO code selects the empty string. All rows are rebound so
                // they reflect the new selection, and then onCountrySelected receives the stored
                // value.
                adapter.selectedIso = adapter.countries[stepIndex].iso ?: ""
                adapter.notifyDataSetChanged()
                adapter.onCountrySelected(adapter.selectedIso)
            }
        }
    }
}
