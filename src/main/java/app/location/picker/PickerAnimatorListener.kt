/*
 * Routes each animation frame to one of three setters by kind and casts target to the type that
 * kind needs. Kind 0 expects an Int animated value and the other kinds a Float, so a mismatch
 * throws ClassCastException.
 */
package app.location.picker

import android.animation.ValueAnimator
import android.view.View

/**
 * AnimatorUpdateListener; kind picks the target:
 * 0 = LocationPickerView bottom-sheet behavior, 1 = view scale,
 * otherwise = th.d_2 view alpha.
 */
class PickerAnimatorListener(
    val kind: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                val f = target as LocationPickerView
                // A null bottomSheetBehavior skips the update silently.
                f.bottomSheetBehavior?.setPeekHeight(valueAnimator.animatedValue as Int)
            }
            1 -> {
                val view = target as View
                view.scaleX = valueAnimator.animatedValue as Float
                view.scaleY = valueAnimator.animatedValue as Float
            }
            else -> {
                // For this cast, target only needs to be a View.
                val delegate = target as View
                val alpha = valueAnimator.animatedValue as Float
                delegate.alpha = alpha
            }
        }
    }
}
