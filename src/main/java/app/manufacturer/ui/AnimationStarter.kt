/*
 * A Runnable that starts the given translate animation on the bottom navigation bar, so the start
 * can be posted with a delay.
 */
package app.manufacturer.ui

import android.view.animation.TranslateAnimation
import app.databinding.MotionDetailBinding

class AnimationStarter(
    private val binding: MotionDetailBinding,
    private val animation: TranslateAnimation
) : Runnable {
    override fun run() = binding.bottomNavBar.startAnimation(animation)
}
