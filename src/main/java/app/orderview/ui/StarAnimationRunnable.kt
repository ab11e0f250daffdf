/*
 * Pops one rating star by scaling it above normal size and back down, and marks it selected as the
 * pop starts. OrderRatingItem2.setRating posts one instance per chosen star, each a little later
 * than the one before.
 */
package app.orderview.ui

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.util.Consumer
import com.app.tgtg.R
import app.location.picker.PickerAnimatorListener
import app.ui.util.AnimatorCallbacks

class StarAnimationRunnable(private val index: Int, private val ratingView: OrderRatingItem2) : Runnable {

    override fun run() {
        // The peak grows with the index: index 0 gives 1.0, 2 gives 1.2 and 4 gives 1.4, so later
        // stars pop larger and star one's range is empty.
        val i = "1.$index".toFloat()
        val view = ratingView.stars[index]
        // Scaling up takes 250 ms and overshoots its peak.
        val scaleUp = ValueAnimator.ofFloat(1f, i).apply {
            interpolator = OvershootInterpolator()
            duration = 250
            addUpdateListener(
                ScaleUpdateListener(
                    0,
                    view
                )
            )
        }
        val scaleDown = ValueAnimator.ofFloat(i, 1f).apply {
            interpolator = AccelerateInterpolator()
            duration = 100
            addUpdateListener(
                PickerAnimatorListener(
                    1,
                    view
                )
            )
        }
        AnimatorSet().apply {
            // The 250 ms rise finishes before the 100 ms fall back to normal size begins.
            play(scaleUp).before(scaleDown)
            addListener(
                AnimatorCallbacks().apply {
                    startAction = Consumer {
                        // kind 5: the star shows as selected once its pop starts
                        view.setBackgroundResource(R.drawable.star_selected)
                    }
                }
            )
            start()
        }
    }
}
