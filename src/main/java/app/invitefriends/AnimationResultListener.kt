/*
 * Receives a loaded Lottie composition, puts it into the activity's animation view and starts it.
 * RESTART with INFINITE repeats makes it play from the first frame again, forever.
 */
package app.invitefriends

import android.animation.ValueAnimator
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import com.airbnb.lottie.LottieListener as c0_2
import com.airbnb.lottie.LottieComposition as h_2

class AnimationResultListener(private val activity: InviteFriendsActivity) : c0_2<h_2> {
    override fun onResult(composition: h_2) {
        activity.binding.animationView.setComposition(composition)
        activity.binding.animationView.repeatMode = ValueAnimator.RESTART
        activity.binding.animationView.repeatCount = ValueAnimator.INFINITE
        activity.binding.animationView.playAnimation()
    }
}
