/*
 * Applies each frame of a ValueAnimator to one of three targets chosen by kind: the item view's
 * sliding container offset, the location picker overlay's progress, or the app bar's toolbar
 * background alpha. Target and payload are cast on every frame, so a kind paired with the wrong
 * types throws ClassCastException at the first update.
 */
package app.itemview

import com.google.android.material.shape.MaterialShapeDrawable as ToolbarBackground
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.google.android.material.appbar.AppBarLayout

// The kind selects which target the animated value is applied to.
class AnimationUpdateListener(
    private val target: Any,
    private val payload: Any,
    private val kind: Int,
) : android.animation.ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
        when (kind) {
            0 -> {
                val activity = target as ItemViewActivity
                // Kinds 0 and 1 read the value from the payload animator rather than the animation
                // argument, so the payload must be the animator that drives the change.
                val value = payload as android.animation.ValueAnimator
                activity.binding.slidingContainer.translationY = value.animatedValue as Float
            }
            1 -> {
                val overlay = target as LocationPickerOverlay
                val value = payload as android.animation.ValueAnimator
                overlay.progress = value.animatedValue as Float
                overlay.isAnimating = true
                overlay.invalidate()
            }
            else -> {
                val layout = target as AppBarLayout
                val toolbarBackground = payload as ToolbarBackground
                // The float is truncated, so 127.8 becomes alpha 127.
                val alpha = (animation.animatedValue as Float).toInt()
                toolbarBackground.setAlpha(alpha)
                layout.liftOnScrollListeners.forEach { listener ->
                    (toolbarBackground.fillColor?.withAlpha(alpha)?.defaultColor)?.let {
                        listener.onUpdate(0f, it)
                    }
                }
            }
        }
    }
}
