/*
 * Animator update listener with two modes. Mode 0 copies each animated float onto the target
 * view's x and y scale. Any other mode casts the target to FeedbackBottomSheet and requests a new
 * layout of its binding root on each frame.
 */
package app.sheet

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View

internal class ScaleOrRelayoutListener(
        private val target: KeyEvent.Callback,
        private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val view = target as View
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
            else -> (target as FeedbackBottomSheet).binding!!.root.requestLayout()
        }
    }
}
