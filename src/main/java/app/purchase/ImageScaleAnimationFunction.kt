/*
 * Runs as an animation's end action to settle the success icon. It scales the icon from 0.9 wide
 * and 1.2 tall back to 1.0 over 1000 ms, around a pivot at the horizontal centre and 80% down,
 * using a damped cosine interpolator; fillAfter keeps the final size.
 */
package app.purchase

import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.databinding.PanelBinding
import app.ui.util.DampedCosineInterpolator

class ImageScaleAnimationFunction(
    private val binding: PanelBinding
) : Function1<Animation, Unit> {
    
    override operator fun invoke(it: Animation) {
        val iconView = binding.iconView
        val scaleAnimation = ScaleAnimation(
            0.9f, 1.0f,
            1.2f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.8f
        ).apply {
            duration = 1000L
            interpolator = DampedCosineInterpolator()
            fillAfter = true
        }

        iconView.startAnimation(scaleAnimation)
    }
}
