/*
 * Receives a loaded Lottie composition and plays it once on the dotted-line view. It then attaches
 * an AnimatorCallbacks that wraps a ViewFadeAction built from the primary view, the secondary view
 * and the given listener.
 */
package app.howitworks

import android.animation.Animator
import android.view.View
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

import app.ui.util.AnimatorCallbacks

class ResultAnimationHandler(
    val dottedLineView: LottieAnimationView,
    val primaryView: View,
    secondaryView: TextView,
    animationListener: AnimatorCallbacks
) : LottieListener<LottieComposition> {

    val secondaryView: View = secondaryView
    val animationListener: Animator.AnimatorListener = animationListener

    override fun onResult(result: LottieComposition) {
        val composition = result


        dottedLineView.run {
            setComposition(composition)
            // A repeat count of 0 means the animation runs a single time without looping.
            setRepeatCount(0)
            playAnimation()

            addAnimatorListener(AnimatorCallbacks(null,
                    ViewFadeAction(primaryView, secondaryView, animationListener)))
        }
    }

}
