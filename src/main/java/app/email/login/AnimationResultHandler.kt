/*
 * Applies a loaded Lottie composition to one of three animation views, chosen by kind, with
 * payload cast to the matching owner type. Kind 0 plays the email-code screen's animation twice,
 * kind 1 loops the opt-in view forever, and any other kind loops a dialog's animation starting
 * from its midpoint. A kind paired with the wrong payload type throws ClassCastException.
 */
package app.email.login

import android.animation.ValueAnimator
import app.databinding.OptInTemplateBinding
import app.sheet.WaitForThirdPartyDialog
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

internal class AnimationResultHandler(
    private val kind: Int,
    private val payload: Any,
) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        when (kind) {
            0 -> {
                val activity = payload as EmailCodeAccessActivity
                val animationView: LottieAnimationView = activity.binding!!.animationView
                animationView.setComposition(result)
                // A repeat count of 1 means one repeat after the first run, so the animation plays
                // twice in total.
                animationView.repeatCount = 1
                animationView.playAnimation()
            }
            1 -> {
                val binding = payload as OptInTemplateBinding
                val animationView: LottieAnimationView = binding.animationView
                // -1 is ValueAnimator.INFINITE, so this view loops until stopped.
                animationView.repeatCount = -1
                animationView.setComposition(result)
                animationView.playAnimation()
            }
            else -> {
                val dialog = payload as WaitForThirdPartyDialog
                dialog.binding.animation.setComposition(result)
                dialog.binding.animation.repeatMode = ValueAnimator.RESTART
                dialog.binding.animation.repeatCount = -1
                // Jumping to half progress before resumeAnimation makes playback continue from the
                // middle, where playAnimation would restart from zero.
                dialog.binding.animation.progress = 0.5f
                dialog.binding.animation.resumeAnimation()
            }
        }
    }
}
