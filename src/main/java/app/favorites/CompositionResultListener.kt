/*
 * Loads a finished Lottie result into the given view and either parks it at its first frame or
 * plays it, depending on mode.
 */
package app.favorites

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class CompositionResultListener(private val animationView:LottieAnimationView,
                                private val mode: Int): LottieListener<Any> {

    override fun onResult(result: Any) {
        // Mode 0 shows the first frame only; any other mode starts the animation.
        when(mode) {
            0 -> {
                // The listener is typed to Any, so the result is cast here; a result that is not a
                // LottieComposition throws ClassCastException.
                val composition = result as LottieComposition
                animationView.setComposition(composition)
                // Progress is set after the composition so the reset applies to the newly loaded
                // animation.
                animationView.progress = 0f
            }
            else -> {
                val composition = result as LottieComposition
                animationView.setComposition(composition)
                animationView.playAnimation()
            }
        }
    }
}
