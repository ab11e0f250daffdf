/*
 * Completion action with two modes. Mode 0 treats the holder as the how-it-works activity: it
 * reveals the fifth step's views, clears isAnimating, records stepIndex as the current step and
 * attaches a LocationSheetLayoutListener in activity mode. Any other mode treats the holder as a
 * location picker and animates its bottom sheet peek height to stepIndex, which then holds a
 * target height in pixels.
 */
package app.howitworks

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity

import app.location.picker.LocationPickerView
import android.animation.ValueAnimator.AnimatorUpdateListener as SheetUpdateListener

import app.util.ActionConsumer

class SheetStepConsumer(
    val activity: KeyEvent.Callback,
    val stepIndex: Int,
    val mode: Int
) : ActionConsumer<Any?> {

    override fun accept(animatorRaw: Any?) {
        when (mode) {
            0 -> {
                val inst = activity as HowDoesItWorkActivity
                val animator = animatorRaw as Animator


                // Reveal fifth step views
                val sublineSecondStep =
                    inst.getCachedView(R.id.fifthStepDottedAnimation) as LottieAnimationView
                val viewSecondStep = inst.getCachedView(R.id.fifthStepView) as LinearLayout
                val textSecondSteps = inst.getCachedView(R.id.fifthStepNumber) as TextView
                inst.showStepViews(sublineSecondStep, viewSecondStep, textSecondSteps)
                inst.isAnimating = false
                inst.currentStep = stepIndex
                (inst.getCachedView(R.id.fifthStepDottedAnimation) as LottieAnimationView).viewTreeObserver.addOnGlobalLayoutListener(
                    LocationSheetLayoutListener(inst, 0)
                )
            }
            else -> {
                val inst = activity as LocationPickerView
                val animator = animatorRaw as Animator

                // Throws if the picker has no bottomSheetBehavior when the animation starts. The
                // update listener re-reads it with a safe call on each frame.
                val sheet = inst.bottomSheetBehavior!!
                // For example, from a peek height of 300 to a stepIndex of 500, the animator emits
                // ints from 300 up to 500 over 200 ms, and each one is applied as the peek height.
                val heightAnimator = ValueAnimator.ofInt(sheet.peekHeight, stepIndex) // stepIndex = targetHeight
                heightAnimator.addUpdateListener(SheetUpdateListener { inst.bottomSheetBehavior?.setPeekHeight(it.animatedValue as Int) })
                heightAnimator.setDuration(200L).start()

            }
        }
    }

}
