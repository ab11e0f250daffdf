/*
 * Runs one of two post-purchase steps, chosen by mode. Mode 0 plays the success animation: the
 * emblem fades in and grows up from its bottom edge, and after a pause the option image squashes
 * down and springs back. Any other mode enables sharing, requests dismissal, starts an Instagram
 * story share on the IO dispatcher and tracks that sharing began.
 */
package app.purchase

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import androidx.lifecycle.viewModelScope
import app.ui.util.DampedCosineInterpolator
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SuccessAnimationRunnable(
    private val fragment: PurchaseSuccessFragment,
    private val mode: Int
) : Runnable {

    override fun run() {
        PurchaseSuccessFragment.DEFAULT_VALUE
        when (mode) {
            0 -> {
                // The !! throws if manufacturerBinding is null when this runs.
                val binding = fragment.manufacturerBinding!!

                binding.animationView.playAnimation()


                val emblemImage = binding.leftImageView
                val optionImage = binding.rightImageView

                emblemImage.animate().alpha(1f).setDuration(200)

                // Emblem image animation
                val emblemAnimation: Animation = ScaleAnimation(
                    0.6f, 1.0f,
                    0.25f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 1.0f
                ).apply {
                    // Grows the emblem from 0.6 wide and 0.25 tall to full size around its bottom
                    // centre over 800 ms; fillAfter keeps it at full size afterwards.
                    duration = 800L
                    interpolator = DampedCosineInterpolator()
                    fillAfter = true
                }

                emblemImage.startAnimation(emblemAnimation)

                // Option image animation
                val optionAnimation: Animation = ScaleAnimation(
                    1.0f, 1.0f,
                    1.0f, 0.8f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 1.0f
                ).apply {
                    // Squashes only the height, from 1.0 to 0.8 around the bottom edge, starting
                    // 2500 ms after startAnimation and ending at 2800 ms.
                    duration = 300L
                    startOffset = 2500L
                    interpolator = LinearInterpolator()
                }

                optionImage.startAnimation(optionAnimation)

                // Option image animation part 2
                val optionAnimation2: Animation = ScaleAnimation(
                    1.0f, 1.0f,
                    0.8f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 1.0f
                ).apply {
                    duration = 300L
                    interpolator = OvershootInterpolator()
                }

                // The 2800 ms delay is the 2500 ms offset plus the 300 ms squash, so part two,
                // from 0.8 back to 1.0 with overshoot, starts as part one ends.
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        { optionImage.startAnimation(optionAnimation2) }, 2800L
                    )
            }
            else -> {
                val viewModel = fragment.purchaseSuccessViewModel
                viewModel.apply {
                    // This handles the flag the same way ContentFadeRunnable does: the sharing
                    // flag ends up true and is assigned only when it was null or false.
                    sharingEnabledEvent.value?.let {
                        if (!it)
                            sharingEnabledEvent.value = true
                    } ?: sharingEnabledEvent.apply { value = true }
                    dismissEvent.value = true
                    viewModelScope.launch(Dispatchers.IO) { with(InstagramStoryShare(viewModel)) { share() } }
                    trackSharingInitiated("Instagram")
                }
            }
        }
    }
}
