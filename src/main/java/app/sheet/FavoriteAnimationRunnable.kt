/*
 * Plays a heart pop on an image view: an overshooting scale-up, then a faster accelerating
 * scale-down back to normal size. A background is chosen by the favorite flag.
 */
package app.sheet

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import app.itemview.ui.ProgressAnimatorListener
import app.ui.util.AnimatorCallbacks

class FavoriteAnimationRunnable(
        private val view: ImageView,
        private val favorite: Boolean
) : Runnable {
    private val scale = 1.3f

    override fun run() {
        val scaleUp = ValueAnimator.ofFloat(1f, scale)
        scaleUp.interpolator = OvershootInterpolator()
        scaleUp.duration = 250
        // Scales from 1 to 1.3 over 250 ms; its frames go to ProgressAnimatorListener.
        scaleUp.addUpdateListener(ProgressAnimatorListener(4, view))

        val scaleDown = ValueAnimator.ofFloat(scale, 1f)
        scaleDown.interpolator = AccelerateInterpolator()
        scaleDown.duration = 100
        // Mode 0 makes the listener copy each value onto scaleX and scaleY, from 1.3 back to 1
        // over 100 ms.
        scaleDown.addUpdateListener(ScaleOrRelayoutListener(view, 0))

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleUp).before(scaleDown)

        var bean = AnimatorCallbacks()
        // The background swap is given to the set's callbacks as the start action, and
        // HeartBackgroundConsumer requires an Animator.
        bean.startAction = HeartBackgroundConsumer<Animator>(view, favorite)

        animatorSet.addListener(bean)
        animatorSet.start()
    }
}
