/*
 * Each call to run starts the supplied translate animation on the binding's item image.
 */
package app.itemview

import android.view.animation.TranslateAnimation
import app.databinding.ItemDetailBinding

class StartAnimationRunnable(
    private val binding: ItemDetailBinding,
    private val animation: TranslateAnimation
) : Runnable {
    override fun run() {
        binding.itemImage.startAnimation(animation)
    }
}
