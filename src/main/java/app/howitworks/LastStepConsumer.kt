/*
 * Runs when the animation leading into the final step reports back. It reveals the last step's
 * dotted animation, positive button and read-more text through the activity, clears the activity's
 * animating flag and records stepIndex as the current step.
 */
package app.howitworks

import android.animation.Animator
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

import app.util.ActionConsumer

class LastStepConsumer(    val activity: HowDoesItWorkActivity,
                           val stepIndex: Int
) : ActionConsumer<Any?> {

    override fun accept(animatorRaw: Any?) {
        val animator = animatorRaw as Animator
        val inst = activity

            // Reveal last step views
            val sublineFourthStep =
                inst.getCachedView(R.id.lastStepDottedAnimation) as LottieAnimationView
            val viewLastStepSubline = inst.getCachedView(R.id.btnPositive) as Button
            val viewLastStepText = inst.getCachedView(R.id.readMoreText) as TextView
            inst.showStepViews(sublineFourthStep, viewLastStepSubline, viewLastStepText)
            inst.isAnimating = false
            inst.currentStep = stepIndex
            (inst.getCachedView(R.id.lastStepDottedAnimation) as LottieAnimationView).viewTreeObserver.addOnGlobalLayoutListener(
                    ViewTreeObserver.OnGlobalLayoutListener {
                        // Runs on every layout pass of the last step's animation view while the
                        // listener is registered, so the activity keeps re-checking its next step.
                        inst.checkNextStep()

                    }
            )
        }

    }
