/*
 * Completion action with two modes. Mode 0 reveals the third step's views on the how-it-works
 * activity, clears isAnimating, records stepIndex as the current step and attaches a
 * KeyboardVisibilityListener in mode 0, which only makes the activity re-check its next step on
 * each layout pass. Any other mode treats the holder as an NpsRatingView and stepIndex as the
 * rating.
 */
package app.howitworks

import android.animation.Animator
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.customview.nps_rating_view.NpsRatingView

import app.util.ActionConsumer

class ThirdStepConsumer( val activity: KeyEvent.Callback,
    val stepIndex: Int,
    val mode: Int) : ActionConsumer<Any?> {
    override fun accept(animatorRaw: Any?) {
        when (mode) {
            0 -> {
                val inst = activity as HowDoesItWorkActivity
                val animator = animatorRaw as Animator


                // Reveal third step views
                val sublineSecondStep = inst.getCachedView(R.id.thirdStepDottedAnimation) as LottieAnimationView
                val viewSecondStep = inst.getCachedView(R.id.thirdStepView) as LinearLayout
                val textSecondSteps = inst.getCachedView(R.id.thirdStepNumber) as TextView
                inst.showStepViews(sublineSecondStep, viewSecondStep, textSecondSteps)
                inst.isAnimating = false
                inst.currentStep = stepIndex
                (inst.getCachedView(R.id.thirdStepDottedAnimation) as LottieAnimationView).viewTreeObserver.addOnGlobalLayoutListener(
                        KeyboardVisibilityListener(inst, 0)
                )
                return
            } else -> {
            val nps = activity as NpsRatingView
            val animator = animatorRaw as Animator

            // The dismissing flag is cleared before the parent callback runs, so the callback sees
            // the view as no longer dismissing.
            nps.isDismissing = false
            nps.parentRatingCallback.onRatingCompleted(stepIndex)

        }
        }
    }

}
