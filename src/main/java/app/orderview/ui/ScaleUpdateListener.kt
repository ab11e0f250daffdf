/*
 * Copies a ValueAnimator's current Float value into both scale axes of a view, so the view grows
 * and shrinks evenly. Kind 0 treats the target as the View itself. Any other kind treats it as a
 * ScaleAnimationTarget and scales its view. A wrong target type or a non-Float value throws.
 */
package app.orderview.ui

import android.animation.ValueAnimator
import android.view.View
import app.animation.ScaleAnimationTarget

class ScaleUpdateListener(private val kind: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        when (kind) {
            0 -> {
                (target as View).apply {
                    scaleX = it.animatedValue as Float
                    scaleY = it.animatedValue as Float
                }
            }
            else -> {
                val scaleTarget = target as ScaleAnimationTarget
                val newValue = it.animatedValue as Float
                scaleTarget.view.apply {
                    scaleX = newValue
                    scaleY = newValue
                }
            }
        }
    }
}
