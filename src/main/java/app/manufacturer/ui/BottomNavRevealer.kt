/*
 * An animation callback that makes the bottom navigation shadow and layout visible, whichever
 * animation triggered it.
 */
package app.manufacturer.ui

import android.view.animation.Animation
import androidx.core.view.isVisible
import app.databinding.MotionDetailBinding

class BottomNavRevealer(private val binding: MotionDetailBinding) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        binding.bottomNavShadowMnu.isVisible = true
        binding.bottomNavLayoutMnu.isVisible = true
    }
}
