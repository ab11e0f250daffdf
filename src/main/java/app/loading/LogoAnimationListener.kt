/*
 * Receives a loaded Lottie result and applies it to a view according to kind. Kind 0 only sets the
 * composition. Any other kind treats the view as a TGTGLoadingView, loops the animation from the
 * start forever, sets the loading background and starts playback.
 */
package app.loading

import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

class LogoAnimationListener(@JvmField val animationView: LottieAnimationView, @JvmField val kind: Int) : LottieListener<Any?> {
    override fun onResult(result: Any?) {
        when (kind) {
            0 ->
                animationView.setComposition(result as LottieComposition)
            else -> { // TGTGLoadingView
                // A non-zero kind requires the view to be a TGTGLoadingView, or this cast throws
                // ClassCastException; result must be a LottieComposition in both branches.
                val v = (animationView as TGTGLoadingView)
                v.setComposition(result as LottieComposition)
                v.repeatMode = LottieDrawable.RESTART
                v.repeatCount = LottieDrawable.INFINITE
                v.background = ResourcesCompat.getDrawable(v.context.resources, R.drawable.loading_bg, null)
                v.playAnimation()
            }
        }
    }
}
